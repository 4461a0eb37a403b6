/*
 * Requests the next page from the active tab's view model whenever a scroll leaves the last
 * adapter position visible.
 */
package app.unlocks.active;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.MessageAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollPagingListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final ActiveTabFragment fragment;

    public ScrollPagingListener(LinearLayoutManager linearLayoutManager, ActiveTabFragment activeTabFragment) {
        this.layoutManager = linearLayoutManager;
        this.fragment = activeTabFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // RecyclerView also calls onScrolled with zero deltas after a layout that changes the
        // visible range, so a short list can trigger a load without any user scroll.
        int lastPosition = this.layoutManager.findLastVisibleItemPosition();
        MessageAdapter adapter = this.fragment.adapter;
        if (adapter != null) {
            // Requests the next page once the end of the list is reached.
            if (lastPosition >= adapter.getItemCount() - 1) {
                this.fragment.getViewModel().loadNextPage();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
