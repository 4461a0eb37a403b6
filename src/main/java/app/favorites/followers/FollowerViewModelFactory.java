/*
 * Builds a BlockedUsersModel for the given session. The requested class is only null-checked, so
 * every call returns that model type, and callers must ask for BlockedUsersModel or the cast on
 * their side fails.
 */
package app.favorites.followers;

import app.core.UserSession;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class FollowerViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public FollowerViewModelFactory(UserSession user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new BlockedUsersModel(this.user);
    }
}
