/*
 * Factory that answers every create request with a new MainViewModel holding the stored user
 * session, whatever class is asked for; the cast to T is unchecked.
 */
package app.main;

import app.core.UserSession;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class MainViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public MainViewModelFactory(UserSession user2) {
        this.user = user2;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new MainViewModel(this.user);
    }
}
