/*
 * Builds a SuggestedUsersViewModel around the session given at construction; BlockedUsersFragment
 * calls create only when its store holds no instance.
 */
package app.blocklist.own;

import app.core.UserSession;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class OwnBlocksViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public OwnBlocksViewModelFactory(UserSession userSession) {
        Intrinsics.checkNotNullParameter(userSession, "user");
        this.user = userSession;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The requested class is not consulted: every call returns a new SuggestedUsersViewModel,
        // cast unchecked to T.
        return (T) new SuggestedUsersViewModel(this.user);
    }
}
