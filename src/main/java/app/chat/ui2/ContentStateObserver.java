/*
 * Observer of the hasMore flag that runs ChatFragment.updateLayoutVisibility again on each change,
 * so an empty list switches between the loading layout and the empty-state layout.
 */
package app.chat.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.Observer;

public final class ContentStateObserver implements Observer<Boolean> {
    public final ChatViewModel viewModel;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ConstraintLayout layoutNoContent;
    public final ConstraintLayout loadingLayout;

    public ContentStateObserver(ChatViewModel viewModel,
                                SwipeRefreshLayout swipeRefreshLayout,
                                ConstraintLayout layoutNoContent,
                                ConstraintLayout loadingLayout) {
        this.viewModel = viewModel;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.layoutNoContent = layoutNoContent;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public final void onChanged(Boolean it) {
        // The incoming value is not used. The shared method reads hasMore and chats from the view
        // model itself, which already holds this value.
        ChatFragment.updateLayoutVisibility(viewModel, swipeRefreshLayout, layoutNoContent, loadingLayout);
    }
}
