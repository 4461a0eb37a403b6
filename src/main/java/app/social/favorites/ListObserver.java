package app.social.favorites;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import home.userlist.UserListAdapter;

import u.q.s;

import w.u.c.k;

/**
 * Observer for the users list. It pushes each new list into the adapter, then recomputes which
 * panel shows.
 */
public final class ListObserver implements s {
    public final FavoritesFragment fragment;
    public final RecyclerView recyclerView;
    public final ConstraintLayout noContentLayout;
    public final ProgressBar loadingBar;

    @Override
    public final void a(Object obj) {
        FavoritesFragment fragment = this.fragment;
        RecyclerView recyclerView = this.recyclerView;
        ConstraintLayout noContentLayout = this.noContentLayout;
        ProgressBar loadingBar = this.loadingBar;
        List list = (List) obj;
        k.e(fragment, "this$0");
        k.e(recyclerView, "$recyclerView");
        // adapter is assigned in onCreateView before this observer is registered. Registering
        // earlier would reach the throw below.
        UserListAdapter userListAdapter = fragment.adapter;
        if (userListAdapter == null) {
            k.l("adapter");
            throw null;
        }
        k.d(list, "it");
        userListAdapter.submitItems(list, false);
        FavoritesFragment.updateVisibility(fragment, recyclerView, noContentLayout, loadingBar);
    }

    public ListObserver(FavoritesFragment favoritesFragment, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
        this.fragment = favoritesFragment;
        this.recyclerView = recyclerView;
        this.noContentLayout = constraintLayout;
        this.loadingBar = progressBar;
    }
}
