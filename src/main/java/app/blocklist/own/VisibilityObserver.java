/*
 * Each time hasMore changes, recomputes whether the list, the spinner or the empty panel is shown.
 * This is how an empty list moves from the spinner to the empty panel once the view model reports
 * that nothing more remains to load.
 */
package app.blocklist.own;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class VisibilityObserver implements Observer {
    public final ConstraintLayout layout;
    public final ProgressBar loading;
    public final RecyclerView recyclerView;
    public final SuggestedUsersViewModel viewModel;

    @Override
    public final void onChanged(Object obj) {
        SuggestedUsersViewModel suggestedUsersViewModel = this.viewModel;
        RecyclerView recyclerView2 = this.recyclerView;
        ConstraintLayout constraintLayout = this.layout;
        ProgressBar progressBar = this.loading;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(suggestedUsersViewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(recyclerView2, "$recyclerView");
        Intrinsics.checkNotNullParameter(progressBar, "$loading");
        // updateVisibility reads hasMore and the users list back from the view model rather than
        // using the delivered Boolean, so only the view model's current values decide the state.
        BlockedUsersFragment.updateVisibility(suggestedUsersViewModel, recyclerView2, constraintLayout, progressBar);
    }

    public VisibilityObserver(SuggestedUsersViewModel suggestedUsersViewModel, RecyclerView recyclerView2, ConstraintLayout constraintLayout, ProgressBar progressBar) {
        this.viewModel = suggestedUsersViewModel;
        this.recyclerView = recyclerView2;
        this.layout = constraintLayout;
        this.loading = progressBar;
    }
}
