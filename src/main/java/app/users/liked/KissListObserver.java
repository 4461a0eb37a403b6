/*
 * Observer of the view model's user list. Each new list is handed to the adapter, and then the
 * fragment's shared visibility routine decides whether the grid, the empty-state layout or the
 * progress bar is shown. It keeps the views found in onCreateView so the routine can run without
 * looking them up again.
 */
package app.users.liked;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import home.userlist.UserListAdapter;

public final class KissListObserver implements Observer {
    public final UserListAdapter adapter;
    public final SentKissesFragment fragment;
    public final RecyclerView recyclerView;
    public final ConstraintLayout layout;
    public final ProgressBar loadingBar;

    public KissListObserver(UserListAdapter adapter, SentKissesFragment fragment, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progress) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.layout = constraintLayout;
        this.loadingBar = progress;
    }

    @Override
    public final void onChanged(final Object obj) {
        adapter.submitItems((List) obj, false);
        SentKissesFragment.updateViewState(fragment, recyclerView, layout, loadingBar);
    }
}
