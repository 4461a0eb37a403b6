package app.chat.ui

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppServices
import app.core.UserSession
import app.util.ViewUtils
import com.mivonia.community.R
import com.mivonia.community.activity.user_chat.UserChatActivity

/**
 * The refund button of the chat (button_refund in layout_refund, shown when the unlock of this
 * user can be refunded). It asks the backend for the refund (addRefund): the session's credits
 * take the returned value and the unlock panel (unlockLayout) replaces the refund panel.
 */
class RefundClickListener(
    private val activity: UserChatActivity,
    private val userName: String,
    private val user: UserSession,
    private val userRdid: String,
    private val refundLayout: ConstraintLayout,
    private val unlockLayout: ConstraintLayout
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Disabled at once so a second tap cannot send a second refund request; only the error
        // path enables it again.
        ViewUtils.disable(view)
        ViewUtils.enqueue(activity, AppServices.service.addRefund(user.authKey, userRdid),
            { json ->
                user.credits.value = json.get("data").toString()
                ViewUtils.hide(refundLayout)
                ViewUtils.show(unlockLayout)
                Toast.makeText(activity,
                    activity.getString(R.string.store_refund_alert_message, userName), Toast.LENGTH_SHORT).show()
            },
            { _, _ ->
                ViewUtils.enable(view)
                Toast.makeText(activity, activity.getString(R.string.generic_error), Toast.LENGTH_SHORT).show()
            })
    }
}
