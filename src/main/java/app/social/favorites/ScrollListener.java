package app.social.favorites;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import w.u.c.k;

public final class ScrollListener extends RecyclerView.q {
    public final FavoritesFragment fragment;
    public final GridLayoutManager manager;

    public ScrollListener(GridLayoutManager gridLayoutManager, FavoritesFragment favoritesFragment) {
        super();
        this.manager = gridLayoutManager;
        this.fragment = favoritesFragment;
    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        k.e(recyclerView, "recyclerView");
        // This is checked on every scroll callback, so loadNextPage can be called several times
        // while the condition stays true.
        if (this.manager.z1() >= this.manager.V() - 1) {
            FavoriteUsersModel favoriteUsersModel = this.fragment.viewModel;
            if (favoriteUsersModel != null) {
                favoriteUsersModel.loadNextPage();
            } else {
                k.l("viewModel");
                throw null;
            }
        }
    }
}
