/*
 * Asks the view model to load more users whenever a scroll leaves the adapter's last row visible.
 */
package app.blocklist.own;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.block.blockedme.BlockedMeAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreListener extends RecyclerView.OnScrollListener {
    public final BlockedMeAdapter adapter;
    public final LinearLayoutManager layoutManager;
    public final SuggestedUsersViewModel viewModel;

    public LoadMoreListener(LinearLayoutManager linearLayoutManager, BlockedMeAdapter blockedMeAdapter, SuggestedUsersViewModel suggestedUsersViewModel) {
        this.layoutManager = linearLayoutManager;
        this.adapter = blockedMeAdapter;
        this.viewModel = suggestedUsersViewModel;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // The check runs on every scroll callback while the last row stays in view, so loadUsers
        // can be called repeatedly. For example, with 15 rows it passes once position 14 is
        // visible. With no rows the bound is -1, so any position passes, including
        // RecyclerView.NO_POSITION.
        if (this.layoutManager.findLastVisibleItemPosition() >= this.adapter.getItemCount() - 1) {
            this.viewModel.loadUsers();
        }
    }
}
