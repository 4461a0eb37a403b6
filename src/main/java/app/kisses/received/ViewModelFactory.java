/*
 * Factory bound to a user session; ReceivedKissesFragment uses it to create its
 * BlockedUsersViewModel when the store holds none.
 */
package app.kisses.received;

import app.core.UserSession;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory
extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public ViewModelFactory(UserSession userSession) {
        Intrinsics.checkNotNullParameter(userSession, "user");
        this.user = userSession;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // modelClass is only null-checked, so any requested class yields a BlockedUsersViewModel;
        // the only caller shown asks for that class.
        return (T)new BlockedUsersViewModel(this.user);
    }
}
