package app.blocklist.own;

import app.core.UserSession;

import u.q.b0;
import u.q.z_2;

import w.u.c.k;

public final class OwnBlocksViewModelFactory extends b0.d {
    public final UserSession user;

    public OwnBlocksViewModelFactory(UserSession userSession) {
        k.e(userSession, "user");
        this.user = userSession;
    }

    @Override
    public <T extends z_2> T a(Class<T> cls) {
        k.e(cls, "modelClass");
        // cls is ignored and a SuggestedUsersViewModel is always returned, so that is the only
        // class this factory may be asked for.
        return (T) new SuggestedUsersViewModel(this.user);
    }
}
