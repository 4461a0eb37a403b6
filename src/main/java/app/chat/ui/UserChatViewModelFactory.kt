package app.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.UserSession

/** Creates the UserChatViewModel of a chat for the signed-in session. */
class UserChatViewModelFactory(private val session: UserSession) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: whatever class is asked for, a UserChatViewModel comes back.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = UserChatViewModel(session) as T
}
