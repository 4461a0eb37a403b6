/*
 * Click handler for the refresh button that resets the fragment's FavoriteUsersModel.
 */
package app.social.favorites;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshClickListener implements View.OnClickListener {
    public final FavoritesFragment fragment;

    @Override
    public final void onClick(View view) {
        FavoritesFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FavoriteUsersModel favoriteUsersModel = fragment.viewModel;
        // The model is read from the fragment at click time; if it is still null the click throws
        // instead of being ignored, unlike onResume, which skips a null model.
        if (favoriteUsersModel != null) {
            favoriteUsersModel.reset();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    public RefreshClickListener(FavoritesFragment favoritesFragment) {
        this.fragment = favoritesFragment;
    }
}
