package app.profile.callbacks;

import androidx.lifecycle.ViewModel;

import app.core.UserSession;

import u.q.b0.d;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds an OnlineStatusTracker for the user and rdid whatever class is requested; the cast is
 * unchecked.
 */
public final class ProfileViewModelFactory extends d {
    public final UserSession user;

    public final String rdid;

    @Override
    public <T extends ViewModel> T a(Class<T> modelClass) {
        Intrinsics.e(modelClass, "modelClass");
        return (T) new OnlineStatusTracker(this.user, this.rdid);
    }

    public ProfileViewModelFactory(UserSession user, String rdid) {
        Intrinsics.e(user, "user");
        Intrinsics.e(rdid, "rdid");
        this.user = user;
        this.rdid = rdid;
    }
}
