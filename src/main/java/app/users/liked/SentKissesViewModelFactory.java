/*
 * Factory that ignores the requested class and always builds a LikedUsersViewModel with the stored
 * session; the fragment asks it only for that class.
 */
package app.users.liked;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.UserSession;

public final class SentKissesViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public SentKissesViewModelFactory(UserSession user) {
        super();
        this.user = user;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new LikedUsersViewModel(user);
    }
}
