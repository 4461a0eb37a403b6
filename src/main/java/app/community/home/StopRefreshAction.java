package app.community.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Completion callback that stops the swipe-refresh spinner once the filter update finishes.
 */
public final class StopRefreshAction extends w.u.c.l implements w.u.b.a {
    public final SwipeRefreshLayout $refreshLayout;

    public StopRefreshAction(SwipeRefreshLayout swipeRefreshLayout) {
        super(0);
        this.$refreshLayout = swipeRefreshLayout;
    }

    @Override
    public Object b() {
        this.$refreshLayout.setRefreshing(false);
        return w.p_2.a;
    }
}
