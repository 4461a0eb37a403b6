package app.favorites.followers;

import app.core.UserSession;

import u.q.b0;
import u.q.z_2;

import w.u.c.k;

public final class FollowerViewModelFactory extends b0.d {
    public final UserSession user;

    public FollowerViewModelFactory(UserSession user) {
        k.e(user, "user");
        this.user = user;
    }

    @Override
    public <T extends z_2> T a(Class<T> modelClass) {
        k.e(modelClass, "modelClass");
        // Builds BlockedUsersModel with the session user whatever modelClass asks for. Here it is
        // only requested for that class.
        return (T) new BlockedUsersModel(this.user);
    }
}
