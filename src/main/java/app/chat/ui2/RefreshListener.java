/*
 * Swipe-to-refresh handler that calls reset on the view model and then stops the spinner right
 * away, so the indicator does not wait for the reload to finish.
 */
package app.chat.ui2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ChatViewModel viewModel;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public RefreshListener(ChatViewModel viewModel, SwipeRefreshLayout swipeRefreshLayout) {
        this.viewModel = viewModel;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public final void onRefresh() {
        viewModel.reset();
        swipeRefreshLayout.setRefreshing(false);
    }
}
