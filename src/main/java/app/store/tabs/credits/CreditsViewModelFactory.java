package app.store.tabs.credits;

import app.core.UserSession;

import u.q.b0;
import u.q.z_2;

import w.u.c.k;

/**
 * Ignores modelClass and always builds a CreditsViewModel for the given session.
 */
public final class CreditsViewModelFactory extends b0.d {
    public final UserSession user;

    public CreditsViewModelFactory(UserSession user) {
        k.e(user, "user");
        this.user = user;
    }

    @Override
    public <T extends z_2> T a(Class<T> modelClass) {
        k.e(modelClass, "modelClass");
        return (T) new CreditsViewModel(this.user);
    }
}
