package app.profile.active;

/**
 * Failure callback of the addRefund request. It passes FALSE to isRefreshing and ignores both
 * arguments.
 */
public final class RefreshFailureHandler extends w.u.c.l implements w.u.b.p_2 {
    public final ActiveEntryItem item;

    public RefreshFailureHandler(ActiveEntryItem activeEntryItem) {
        super(2);
        this.item = activeEntryItem;
    }

    @Override
    public Object f(Object error, Object message) {
        this.item.isRefreshing.k(Boolean.FALSE);
        return w.p_2.a;
    }
}
