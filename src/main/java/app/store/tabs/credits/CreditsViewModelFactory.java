/*
 * Factory that hands the session to each CreditsViewModel it builds. The requested class is not
 * checked, and every call returns a new CreditsViewModel.
 */
package app.store.tabs.credits;

import app.core.UserSession;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CreditsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public CreditsViewModelFactory(UserSession user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new CreditsViewModel(this.user);
    }
}
