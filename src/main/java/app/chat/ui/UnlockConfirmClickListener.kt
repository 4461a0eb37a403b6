package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ApiResult
import app.core.AppServices
import app.core.UserSession
import app.util.ViewUtils
import com.mivonia.community.R
import com.mivonia.community.activity.store.StoreActivity
import com.mivonia.community.activity.user_chat.UserChatActivity
import p.b.c.a.DialogUtils

/**
 * The send button of the chat's unlock dialog: pays the unlock (addUnlockCredits) behind the
 * loading overlay and closes the dialog. UnlockResultHandler then shows the composer
 * (chatLayout) instead of the unlock panel (unlockLayout). When the backend refuses (too few
 * credits), the no-credits dialog offers the store, as on the profile screen.
 */
class UnlockConfirmClickListener(
    private val loadingLayout: ConstraintLayout?,
    private val activity: UserChatActivity?,
    private val user: UserSession,
    private val userRdid: String,
    private val dialog: AlertDialog,
    private val chatLayout: ConstraintLayout,
    private val unlockLayout: ConstraintLayout,
    private val userName: String?
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity ?: return
        // Without the overlay nothing is sent and the dialog stays open.
        val loading = loadingLayout ?: return
        ViewUtils.show(loading)
        ViewUtils.enqueue(activity, AppServices.service.addUnlockCredits(user.authKey, userRdid),
            UnlockResultHandler(loading, user, userRdid, chatLayout, unlockLayout, activity, userName),
            { result, _ ->
                ViewUtils.hide(loading)
                // Only API_ERROR leads to the no-credits dialog; any other failure just hides the
                // overlay.
                if (result == ApiResult.API_ERROR) showNoCredits(activity)
            })
        // The dialog closes as soon as the request is queued, not when it answers.
        dialog.dismiss()
    }

    private fun showNoCredits(activity: UserChatActivity) {
        val noCredits = AlertDialog.Builder(activity).create()
        noCredits.window?.let { DialogUtils.setTransparentBackground(0, it) }
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_no_credits, null)
        // 96 pixels of spacing left and right of the content, none above or below.
        noCredits.setView(view, 96, 0, 96, 0)
        view.findViewById<Button>(R.id.button_cancel).setOnClickListener { noCredits.dismiss() }
        view.findViewById<Button>(R.id.button_ok).setOnClickListener {
            // Opens the store on its first tab, then closes this dialog.
            StoreActivity.start(activity, user, 0)
            noCredits.dismiss()
        }
        noCredits.show()
    }
}
