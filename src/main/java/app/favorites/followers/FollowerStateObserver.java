/*
 * Ignores the delivered value and re-runs updateViewState, so any change of the flag it observes
 * (hasMore in FollowerFragment) updates the choice between list, spinner and empty state. For
 * example, an empty list switches from spinner to empty-state layout when hasMore turns false.
 */
package app.favorites.followers;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

public final class FollowerStateObserver implements Observer {
    public final FollowerFragment fragment;
    public final RecyclerView recyclerView;
    public final ConstraintLayout layoutNoContent;
    public final ProgressBar loading;

    public FollowerStateObserver(FollowerFragment followerFragment, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
        this.fragment = followerFragment;
        this.recyclerView = recyclerView;
        this.layoutNoContent = constraintLayout;
        this.loading = progressBar;
    }

    @Override
    public final void onChanged(Object o) {
        FollowerFragment.updateViewState(this.fragment, this.recyclerView, this.layoutNoContent, this.loading);
    }
}
