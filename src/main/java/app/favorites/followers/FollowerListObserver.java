/*
 * Pushes each new user list into the adapter with submitItems, then recomputes which of list,
 * empty state and spinner is shown. updateViewState takes the list size from the model's users
 * value, which already holds this list when onChanged runs. It also reads hasMore at that moment,
 * so the shown state reflects both current values.
 */
package app.favorites.followers;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import home.userlist.UserListAdapter;

import androidx.lifecycle.Observer;

public final class FollowerListObserver implements Observer {
    public final UserListAdapter adapter;
    public final FollowerFragment fragment;
    public final RecyclerView recyclerView;
    public final ConstraintLayout layoutNoContent;
    public final ProgressBar loading;

    public FollowerListObserver(UserListAdapter userListAdapter, FollowerFragment followerFragment, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
        this.adapter = userListAdapter;
        this.fragment = followerFragment;
        this.recyclerView = recyclerView;
        this.layoutNoContent = constraintLayout;
        this.loading = progressBar;
    }

    @Override
    public final void onChanged(Object o) {
        List list = (List) o;
        this.adapter.submitItems(list, false);
        FollowerFragment.updateViewState(this.fragment, this.recyclerView, this.layoutNoContent, this.loading);
    }
}
