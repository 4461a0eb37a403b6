package app.chat.ui

import android.view.View
import android.widget.MultiAutoCompleteTextView
import app.chat.message.TextWithDateItem
import app.core.AppServices
import app.core.UserSession
import app.util.ViewUtils
import com.mivonia.community.activity.user_chat.UserChatActivity

/**
 * The chat's send button. A blank text is not sent. Otherwise the text is shown at once as the
 * newest own message, the composer is emptied and the message goes to messagesSetMessage (type
 * "txt"): ChatSendHandler then tells the partner over the socket, and SendFailedNameHandler marks
 * the message as failed when the call fails.
 */
class SendMessageClickListener(
    private val composer: MultiAutoCompleteTextView,
    private val activity: UserChatActivity,
    private val session: UserSession
) : View.OnClickListener {
    override fun onClick(view: View) {
        val text = composer.text?.toString()?.trim() ?: ""
        // Until messagesGetUserRdid has answered, the partner's id and the message list are not
        // there yet.
        if (text.isEmpty() || activity.otherUserId == -1) return

        activity.addChatMessage(text, "txt", "")
        // addChatMessage has just appended this message, so it is the last item; the cast throws
        // if another type is last.
        val item = activity.arrayAdapter.lastItem() as TextWithDateItem
        // Emptied before the call answers; on failure the text is not put back into the composer.
        composer.setText("")

        ViewUtils.enqueue(activity,
            AppServices.service.sendMessage(session.authKey, activity.otherUserId, text, "txt"),
            ChatSendHandler(activity, session),
            SendFailedNameHandler(item, activity))
    }
}
