/*
 * Reacts to a new users list by handing it to the fragment's adapter and then recomputing which of
 * the list, the empty layout and the spinner is shown. The three views are captured when
 * onCreateView registers the observer, while the adapter is read from the fragment on each change.
 */
package app.social.favorites;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import home.userlist.UserListAdapter;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ListObserver implements Observer {
    public final FavoritesFragment fragment;
    public final RecyclerView recyclerView;
    public final ConstraintLayout noContentLayout;
    public final ProgressBar loadingBar;

    @Override
    public final void onChanged(Object obj) {
        FavoritesFragment fragment = this.fragment;
        RecyclerView recyclerView = this.recyclerView;
        ConstraintLayout noContentLayout = this.noContentLayout;
        ProgressBar loadingBar = this.loadingBar;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
        UserListAdapter userListAdapter = fragment.adapter;
        // Throws if the fragment has no adapter yet.
        if (userListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // Items go to the adapter before updateVisibility runs, so the list is already filled by
        // the time it may be made visible.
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
