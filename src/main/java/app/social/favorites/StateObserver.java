/*
 * Reacts to changes of the model's hasMore flag by recomputing the screen state with
 * FavoritesFragment.updateVisibility. It uses the list, empty layout and spinner views captured
 * when onCreateView registered it.
 */
package app.social.favorites;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class StateObserver implements Observer {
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
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
        // The Boolean it receives is not used, because updateVisibility reads hasMore and users
        // straight from the model. The outcome therefore matches what ListObserver produces for
        // the same model state, whichever of the two fires last.
        FavoritesFragment.updateVisibility(fragment, recyclerView, noContentLayout, loadingBar);
    }

    public StateObserver(FavoritesFragment favoritesFragment, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
        this.fragment = favoritesFragment;
        this.recyclerView = recyclerView;
        this.noContentLayout = constraintLayout;
        this.loadingBar = progressBar;
    }
}
