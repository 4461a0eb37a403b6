/*
 * ViewModel factory that ignores the requested class and always builds a BoostStatusViewModel for
 * the given session.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory extends androidx.lifecycle.ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public ViewModelFactory(UserSession userSession) {
        Intrinsics.checkNotNullParameter(userSession, "user");
        this.user = userSession;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The cast is unchecked: a request for any other class still gets this object, and the
        // mismatch shows up as a ClassCastException where the caller uses it.
        return (T) new BoostStatusViewModel(this.user);
    }
}
