package app.social.favorites;

import app.core.UserSession;

import u.q.b0;
import u.q.z_2;

import w.u.c.k;

public final class FavoritesViewModelFactory extends b0.d {
    public final UserSession user;

    @Override
    public <T extends z_2> T a(Class<T> modelClass) {
        k.e(modelClass, "modelClass");
        // modelClass is not inspected. Any requested class gets a FavoriteUsersModel, so ask only
        // for that class.
        return (T) new FavoriteUsersModel(this.user);
    }

    public FavoritesViewModelFactory(UserSession userSession) {
        super();
        k.e(userSession, "user");
        this.user = userSession;
    }
}
