/*
 * Supplies FavoriteUsersModel instances, each bound to the one user session given at construction,
 * for the fragment's view model lookup.
 */
package app.social.favorites;

import app.core.UserSession;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class FavoritesViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The requested class is not consulted: every call returns a new FavoriteUsersModel, so
        // this factory suits only requests for that class.
        return (T) new FavoriteUsersModel(this.user);
    }

    public FavoritesViewModelFactory(UserSession userSession) {
        super();
        Intrinsics.checkNotNullParameter(userSession, "user");
        this.user = userSession;
    }
}
