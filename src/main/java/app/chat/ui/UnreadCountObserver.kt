package app.chat.ui

import android.widget.TextView
import androidx.lifecycle.Observer
import app.util.hide
import app.util.show
import com.mivonia.community.activity.user_chat.UserChatActivity

/**
 * Shows the "New messages" label (text_unread_messages) while messages from the partner arrived
 * that the user, scrolled away from the newest row, has not seen; ChatScrollListener sets the count
 * back to 0 on coming back to the bottom.
 */
class UnreadCountObserver(
    private val label: TextView,
    private val activity: UserChatActivity
) : Observer<Int> {
    override fun onChanged(value: Int) {
        // Only whether the count is above 0 matters; 0 hides the label.
        if (value > 0) label.show() else label.hide()
    }
}
