package app.kisses.received;

import app.core.UserSession;

import u.q.b0;
import u.q.z_2;

import w.u.c.k;

public final class ViewModelFactory
extends b0.d {
    public final UserSession user;

    public ViewModelFactory(UserSession userSession) {
        k.e(userSession, "user");
        this.user = userSession;
    }

    @Override
    public <T extends z_2> T a(Class<T> modelClass) {
        k.e(modelClass, "modelClass");
        return (T)new BlockedUsersViewModel(this.user);
    }
}
