/*
 * Handles each new users list by passing it to the adapter and then recomputing whether the list,
 * the spinner or the empty panel is visible. BlockedUsersFragment sets the adapter, views and view
 * model as fields once at construction.
 */
package app.blocklist.own;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.block.blockedme.BlockedMeAdapter;

import java.util.List;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ListObserver implements Observer {
    public final BlockedMeAdapter adapter;
    public final ConstraintLayout layout;
    public final ProgressBar loading;
    public final RecyclerView recyclerView;
    public final SuggestedUsersViewModel viewModel;

    @Override
    public final void onChanged(Object obj) {
        BlockedMeAdapter blockedMeAdapter = this.adapter;
        SuggestedUsersViewModel suggestedUsersViewModel = this.viewModel;
        RecyclerView recyclerView2 = this.recyclerView;
        ConstraintLayout constraintLayout = this.layout;
        ProgressBar progressBar = this.loading;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(blockedMeAdapter, "$adapter");
        Intrinsics.checkNotNullParameter(suggestedUsersViewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(recyclerView2, "$recyclerView");
        Intrinsics.checkNotNullParameter(progressBar, "$loading");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // The adapter is filled before visibility is recomputed, so the list has its rows by the
        // time it may be shown. The size used there comes from the view model's users value, not
        // from this parameter.
        blockedMeAdapter.setItems(list);
        BlockedUsersFragment.updateVisibility(suggestedUsersViewModel, recyclerView2, constraintLayout, progressBar);
    }

    public ListObserver(BlockedMeAdapter blockedMeAdapter, SuggestedUsersViewModel suggestedUsersViewModel, RecyclerView recyclerView2, ConstraintLayout constraintLayout, ProgressBar progressBar) {
        this.adapter = blockedMeAdapter;
        this.viewModel = suggestedUsersViewModel;
        this.recyclerView = recyclerView2;
        this.layout = constraintLayout;
        this.loading = progressBar;
    }
}
