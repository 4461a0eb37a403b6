/*
 * Gives the nearby-users view model its user session, which the default no-argument construction
 * could not supply.
 */
package app.users.nearby;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.UserSession;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public VisitorsViewModelFactory(UserSession user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The requested class is ignored and a NearbyUsersViewModel is always returned, so this
        // factory only suits that class.
        return (T) new NearbyUsersViewModel(user);
    }
}
