/*
 * Handles each new blockedUsers list by giving it to the adapter and then recomputing whether the
 * list, the spinner or the empty panel is shown. The adapter, views and view model it needs are
 * fields that OthersBlockedUsersFragment sets once at construction.
 */
package app.blocked;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.block.blocked.BlockedListAdapter;

import java.util.List;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class OthersListObserver implements Observer {
    public final BlockedListAdapter adapter;
    public final ConstraintLayout layout;
    public final ProgressBar loading;
    public final RecyclerView recyclerView;
    public final BlockedUsersViewModel viewModel;

    @Override
    public final void onChanged(Object obj) {
        BlockedListAdapter blockedListAdapter = this.adapter;
        BlockedUsersViewModel blockedUsersViewModel = this.viewModel;
        RecyclerView recyclerView2 = this.recyclerView;
        ConstraintLayout constraintLayout = this.layout;
        ProgressBar progressBar = this.loading;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(blockedListAdapter, "$adapter");
        Intrinsics.checkNotNullParameter(blockedUsersViewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(recyclerView2, "$recyclerView");
        Intrinsics.checkNotNullParameter(progressBar, "$loading");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // Items are set first, so the list is already filled by the time updateVisibility may make
        // it visible. updateVisibility reads the size back from the view model's blockedUsers
        // value rather than from this parameter.
        blockedListAdapter.setItems(list);
        OthersBlockedUsersFragment.updateVisibility(blockedUsersViewModel, recyclerView2, constraintLayout, progressBar);
    }

    public OthersListObserver(BlockedListAdapter blockedListAdapter, BlockedUsersViewModel blockedUsersViewModel, RecyclerView recyclerView2, ConstraintLayout constraintLayout, ProgressBar progressBar) {
        this.adapter = blockedListAdapter;
        this.viewModel = blockedUsersViewModel;
        this.recyclerView = recyclerView2;
        this.layout = constraintLayout;
        this.loading = progressBar;
    }
}
