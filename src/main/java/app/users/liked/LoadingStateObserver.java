/*
 * Observer of the view model's can-load flag. It ignores the emitted value and reruns the
 * fragment's visibility routine, because with an empty list that flag decides between the progress
 * bar and the empty-state layout. It holds the same view references as KissListObserver.
 */
package app.users.liked;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadingStateObserver implements Observer {

    public final SentKissesFragment fragment;
    public final RecyclerView recyclerView;
    public final ConstraintLayout layout;
    public final ProgressBar loadingBar;

    public LoadingStateObserver(SentKissesFragment sentKissesFragment, RecyclerView recyclerView2, ConstraintLayout constraintLayout, ProgressBar progress) {
        fragment = sentKissesFragment;
        recyclerView = recyclerView2;
        layout = constraintLayout;
        loadingBar = progress;
    }

    @Override
    public final void onChanged(final Object obj) {
        SentKissesFragment.updateViewState(fragment, recyclerView, layout, loadingBar);
    }
}
