package app.chat.ui

import android.view.View
import app.core.UserSession
import com.mivonia.community.activity.store.StoreActivity
import com.mivonia.community.activity.user_chat.UserChatActivity

/** The unlock dialog's "become VIP" button: opens the store on its first tab. */
class StoreClickListener(
    private val activity: UserChatActivity?,
    private val user: UserSession
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Throws when the listener holds no activity; tab 0 is the store's first tab.
        StoreActivity.start(activity!!, user, 0)
    }
}
