/*
 * ViewModelProvider factory that builds an OnlineStatusTracker from the session and rdid given at
 * construction. It ignores the requested class and casts the tracker to T. A request for any other
 * class gets a ClassCastException at the point where the result is used as that class.
 */
package app.profile.callbacks;

import androidx.lifecycle.ViewModel;

import app.core.UserSession;

import androidx.lifecycle.ViewModelProvider.NewInstanceFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileViewModelFactory extends NewInstanceFactory {
    public final UserSession user;

    public final String rdid;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new OnlineStatusTracker(this.user, this.rdid);
    }

    public ProfileViewModelFactory(UserSession user, String rdid) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(rdid, "rdid");
        this.user = user;
        this.rdid = rdid;
    }
}
