/*
 * Requests the next page of favorites whenever the grid has been scrolled to its last item,
 * reading the view model through the fragment at that moment.
 */
package app.social.favorites;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final FavoritesFragment fragment;
    public final GridLayoutManager manager;

    public ScrollListener(GridLayoutManager gridLayoutManager, FavoritesFragment favoritesFragment) {
        super();
        this.manager = gridLayoutManager;
        this.fragment = favoritesFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // The check holds once the last item is on screen: with 20 items it fires when position 19
        // is visible. With no items, the last visible position is RecyclerView.NO_POSITION (-1),
        // which equals 0 - 1, so it fires then too, on every onScrolled callback.
        if (this.manager.findLastVisibleItemPosition() >= this.manager.getItemCount() - 1) {
            FavoriteUsersModel favoriteUsersModel = this.fragment.viewModel;
            if (favoriteUsersModel != null) {
                favoriteUsersModel.loadNextPage();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }
}
