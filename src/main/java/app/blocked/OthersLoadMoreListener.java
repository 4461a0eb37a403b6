/*
 * Requests the next page of blocked users from the view model whenever a scroll leaves the
 * adapter's last row visible.
 */
package app.blocked;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.block.blocked.BlockedListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class OthersLoadMoreListener extends RecyclerView.OnScrollListener {
    public final BlockedListAdapter adapter;
    public final LinearLayoutManager layoutManager;
    public final BlockedUsersViewModel viewModel;

    public OthersLoadMoreListener(LinearLayoutManager linearLayoutManager, BlockedListAdapter blockedListAdapter, BlockedUsersViewModel blockedUsersViewModel) {
        this.layoutManager = linearLayoutManager;
        this.adapter = blockedListAdapter;
        this.viewModel = blockedUsersViewModel;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // The check runs on every scroll callback while the last row stays visible, so
        // loadBlockedUsers can be called several times in a row. For example, with 20 rows it
        // passes as soon as position 19 is visible. With no rows the right side is -1, so any
        // position passes, including RecyclerView.NO_POSITION.
        if (this.layoutManager.findLastVisibleItemPosition() >= this.adapter.getItemCount() - 1) {
            this.viewModel.loadBlockedUsers();
        }
    }
}
