package app.social.favorites;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import u.q.s;

import w.u.c.k;

/**
 * Observer for hasMore. It does not read the emitted value. updateVisibility rereads users and
 * hasMore from the view model, so the panels match both current values.
 */
public final class StateObserver implements s {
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
        Boolean bool = (Boolean) obj;
        k.e(fragment, "this$0");
        k.e(recyclerView, "$recyclerView");
        FavoritesFragment.updateVisibility(fragment, recyclerView, noContentLayout, loadingBar);
    }

    /**
     * Views are captured once per onCreateView, so each inflated view gets its own observer.
     */
    public StateObserver(FavoritesFragment favoritesFragment, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
        this.fragment = favoritesFragment;
        this.recyclerView = recyclerView;
        this.noContentLayout = constraintLayout;
        this.loadingBar = progressBar;
    }
}
