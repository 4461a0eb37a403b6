/*
 * Factory that ignores the requested class and always builds a ChatViewModel around the stored
 * session, so it must only be asked for ChatViewModel.class.
 */
package app.chat.ui2;

import app.core.UserSession;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ChatViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public ChatViewModelFactory(UserSession user) {
        this.user = user;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new ChatViewModel(user);
    }
}
