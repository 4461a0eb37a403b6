/*
 * Failure callback for the addRefund request queued by RefreshAction. It ignores both arguments
 * and clears the item's isRefreshing flag so the row is enabled again.
 */
package app.profile.active;

public final class RefreshFailureHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final ActiveEntryItem item;

    public RefreshFailureHandler(ActiveEntryItem activeEntryItem) {
        super(2);
        this.item = activeEntryItem;
    }

    @Override
    public Object invoke(Object error, Object message) {
        this.item.isRefreshing.setValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
