package app.core;

import u.q.ViewModel;
import w.u.c.Intrinsics;

public final class ViewModelFactory extends u.q.b0.d {
    public final UserSession user;

    public ViewModelFactory(UserSession userSession) {
        Intrinsics.e(userSession, "user");
        this.user = userSession;
    }

    /**
     * Always builds a BoostStatusViewModel for the stored user, whatever class is asked for. Only
     * that class may be requested.
     */
    @Override
    public <T extends ViewModel> T a(Class<T> cls) {
        Intrinsics.e(cls, "modelClass");
        return (T) new BoostStatusViewModel(this.user);
    }
}
