/*
 * A callback that stops the refresh spinner on the captured SwipeRefreshLayout;
 * SwipeRefreshListener passes it to updateFilter, so the spinner stops only when updateFilter
 * invokes it.
 */
package app.community.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class StopRefreshAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SwipeRefreshLayout $refreshLayout;

    public StopRefreshAction(SwipeRefreshLayout swipeRefreshLayout) {
        super(0);
        this.$refreshLayout = swipeRefreshLayout;
    }

    @Override
    public Object invoke() {
        this.$refreshLayout.setRefreshing(false);
        return kotlin.Unit.INSTANCE;
    }
}
