/*
 * Scroll listener for the received grid that asks the fragment's view model for the next page
 * whenever the last adapter position is visible.
 */
package app.kisses.received;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class EndlessScrollListener
extends RecyclerView.OnScrollListener {
    public final GridLayoutManager layoutManager;
    public final ReceivedKissesFragment fragment;

    public EndlessScrollListener(GridLayoutManager gridLayoutManager, ReceivedKissesFragment receivedKissesFragment) {
        this.layoutManager = gridLayoutManager;
        this.fragment = receivedKissesFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter((Object)recyclerView, "recyclerView");
        // Load the next page once the last item comes into view
        if (this.layoutManager.findLastVisibleItemPosition() >= this.layoutManager.getItemCount() - 1) {
            // Runs on every scroll event while the end is in view, so loadNextPage can be called
            // many times for one page; this listener does no deduplication. Example: with 20 items
            // and last visible position 19, 19 >= 19 holds. With no items,
            // findLastVisibleItemPosition gives -1 and -1 >= -1 also holds.
            BlockedUsersViewModel viewModel = this.fragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel.loadNextPage();
        }
    }
}
