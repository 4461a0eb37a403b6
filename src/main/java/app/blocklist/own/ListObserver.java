package app.blocklist.own;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.block.blockedme.BlockedMeAdapter;

import java.util.List;

import u.q.s;

import w.u.c.k;

/**
 * Pushes each new user list into the adapter, then works out again which of the list, the empty
 * layout and the progress bar is shown.
 */
public final class ListObserver implements s {
    public final BlockedMeAdapter adapter;
    public final ConstraintLayout layout;
    public final ProgressBar loading;
    public final RecyclerView recyclerView;
    public final SuggestedUsersViewModel viewModel;

    @Override
    public final void a(Object obj) {
        BlockedMeAdapter blockedMeAdapter = this.adapter;
        SuggestedUsersViewModel suggestedUsersViewModel = this.viewModel;
        RecyclerView recyclerView2 = this.recyclerView;
        ConstraintLayout constraintLayout = this.layout;
        ProgressBar progressBar = this.loading;
        List list = (List) obj;
        k.e(blockedMeAdapter, "$adapter");
        k.e(suggestedUsersViewModel, "$viewModel");
        k.e(recyclerView2, "$recyclerView");
        k.e(progressBar, "$loading");
        k.d(list, "it");
        // The adapter is filled first. updateVisibility then decides from the view model's current
        // users value, not from this emitted list.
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
