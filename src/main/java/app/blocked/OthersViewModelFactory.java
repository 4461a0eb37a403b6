package app.blocked;

import app.core.UserSession;

import u.q.b0;
import u.q.z_2;

import w.u.c.k;

public final class OthersViewModelFactory extends b0.d {
    public final UserSession user;

    public OthersViewModelFactory(UserSession userSession) {
        k.e(userSession, "user");
        this.user = userSession;
    }

    @Override
    public <T extends z_2> T a(Class<T> cls) {
        k.e(cls, "modelClass");
        // cls is ignored and a BlockedUsersViewModel is always returned, so only that class may be
        // requested.
        return (T) new BlockedUsersViewModel(this.user);
    }
}
