/*
 * Recomputes which of the list, the empty layout and the progress bar is visible when the view
 * model's canLoad value changes, by handing its captured views to
 * ActiveTabFragment.updateListState.
 */
package app.unlocks.active;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ContentObserver implements Observer {
    public final ActiveTabFragment fragment;
    public final RecyclerView recyclerView;
    public final ConstraintLayout layoutNoMoreContent;
    public final ProgressBar loading;

    public ContentObserver(ActiveTabFragment activeTabFragment, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
        this.fragment = activeTabFragment;
        this.recyclerView = recyclerView;
        this.layoutNoMoreContent = constraintLayout;
        this.loading = progressBar;
    }

    @Override
    public final void onChanged(Object obj) {
        ActiveTabFragment activeTabFragment = this.fragment;
        RecyclerView recyclerView = this.recyclerView;
        ConstraintLayout constraintLayout = this.layoutNoMoreContent;
        ProgressBar progressBar = this.loading;
        // The Boolean itself is not used; updateListState rereads canLoad and users from the view
        // model, so both must already hold values.
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(activeTabFragment, "this$0");
        // Only the fragment and the recycler view are checked here; updateListState checks the
        // other two views itself.
        Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
        ActiveTabFragment.updateListState(activeTabFragment, recyclerView, constraintLayout, progressBar);
    }
}
