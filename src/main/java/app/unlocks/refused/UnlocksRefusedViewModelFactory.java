/*
 * Builds the refused tab's view model with the user session, which the default factory cannot pass
 * in. Whatever class is requested, it returns a BlockedUsersViewModel, so the cast holds only for
 * that class.
 */
package app.unlocks.refused;

import app.core.UserSession;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class UnlocksRefusedViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public UnlocksRefusedViewModelFactory(UserSession user) {
        this.user = user;
    }

    @Override // androidx.lifecycle.ViewModelProvider.NewInstanceFactory, androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new BlockedUsersViewModel(this.user);
    }
}
