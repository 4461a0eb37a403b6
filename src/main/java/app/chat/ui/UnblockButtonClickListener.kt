package app.chat.ui

import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppServices
import app.core.UserSession
import app.util.ViewUtils
import com.mivonia.community.R
import com.mivonia.community.activity.user_chat.UserChatActivity

/**
 * The "unlock this user" button of the chat (button_unblock, shown with layout_unblock when the
 * chat is not unlocked yet). It asks the backend for the price (addUnlockGetCosts) and shows the
 * unlock dialog (UnlockDialogHandler); the button stays disabled until that dialog closes or the
 * call fails.
 *
 * loadingLayout is the chat's loading overlay, chatLayout the composer (layout_chat) shown once
 * the chat is unlocked and unlockLayout the panel of this button.
 */
class UnblockButtonClickListener(
    private val button: Button,
    private val activity: UserChatActivity?,
    private val user: UserSession,
    private val userRdid: String,
    private val userName: String?,
    private val loadingLayout: ConstraintLayout,
    private val chatLayout: ConstraintLayout,
    private val unlockLayout: ConstraintLayout
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Without an activity the tap does nothing and the button stays enabled.
        val activity = activity ?: return
        // Disabled before the request so repeated taps cannot open several dialogs; the error
        // callback enables it again.
        ViewUtils.disable(button)
        ViewUtils.enqueue(activity, AppServices.service.getUnlockCosts(user.authKey, userRdid),
            UnlockDialogHandler(activity, user, userName, loadingLayout, userRdid, chatLayout, unlockLayout, button),
            { _, _ ->
                Toast.makeText(activity, activity.getString(R.string.generic_error), Toast.LENGTH_SHORT).show()
                ViewUtils.enable(button)
            })
    }
}
