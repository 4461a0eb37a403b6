/*
 * Builds a BlockedUsersViewModel around the session given at construction; the fragment calls
 * create only when its ViewModelStore has no stored instance.
 */
package app.blocked;

import app.core.UserSession;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class OthersViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public OthersViewModelFactory(UserSession userSession) {
        Intrinsics.checkNotNullParameter(userSession, "user");
        this.user = userSession;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The requested class is not consulted: every call returns a new BlockedUsersViewModel,
        // cast unchecked to T.
        return (T) new BlockedUsersViewModel(this.user);
    }
}
