/*
 * Builds a UserViewModel bound to the given session for ViewModelProvider. create never looks at
 * the requested class and always returns a UserViewModel, so this factory must only be asked for
 * that type.
 */
package home.userlist;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.UserSession;

import kotlin.jvm.internal.Intrinsics;

public final class UserViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public UserViewModelFactory(UserSession userSession) {
        Intrinsics.checkNotNullParameter(userSession, "user");
        this.user = userSession;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return (T) new UserViewModel(this.user);
    }
}
