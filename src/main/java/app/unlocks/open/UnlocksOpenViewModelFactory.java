/*
 * Builds the open tab's view model with the user session, which the default no-argument factory
 * cannot supply. Whatever class is requested, it returns an UnlockUsersViewModel, so the cast
 * holds only when that class is asked for.
 */
package app.unlocks.open;

import app.core.UserSession;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class UnlocksOpenViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public UnlocksOpenViewModelFactory(UserSession user) {
        this.user = user;
    }

    @Override // androidx.lifecycle.ViewModelProvider.NewInstanceFactory, androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new UnlockUsersViewModel(this.user);
    }
}
