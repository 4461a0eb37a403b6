/*
 * Error callback for the free-credits request queued by ResponseHandler. It ignores both arguments
 * and sets the item's isRefreshing back to false, re-enabling its row.
 */
package app.profile.active;

public final class RefreshErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final ActiveEntryItem item;

    public RefreshErrorHandler(ActiveEntryItem activeEntryItem) {
        super(2);
        this.item = activeEntryItem;
    }

    @Override
    public Object invoke(Object error, Object message) {
        this.item.isRefreshing.setValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
