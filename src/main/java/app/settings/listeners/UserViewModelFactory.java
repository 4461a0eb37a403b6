/*
 * Lets a ViewModelProvider build the settings view model around a fixed user session.
 */
package app.settings.listeners;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.UserSession;

public final class UserViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public UserViewModelFactory(UserSession userSession) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userSession, "user");
        this.user = userSession;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The requested class is only null-checked; every call returns a new SettingsViewModel
        // cast to T.
        return (T) new SettingsViewModel(this.user);
    }
}
