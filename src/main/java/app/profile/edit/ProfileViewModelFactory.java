package app.profile.edit;

import app.core.UserSession;

/**
 * Passes the same session into every view model it builds, whatever class is requested.
 */
public final class ProfileViewModelFactory extends u.q.b0.d
{
    public final UserSession user;
    
    public ProfileViewModelFactory(final UserSession user) {
        super();
        w.u.c.k.e(user, "user");
        this.user = user;
    }
    
    @Override
    public <T extends u.q.z_2> T a(final Class<T> clazz) {
        w.u.c.k.e(clazz, "modelClass");
        // The class is not checked, so asking for any other type will fail at the caller's cast.
        return (T)new ProfileViewModel(this.user);
    }
}
