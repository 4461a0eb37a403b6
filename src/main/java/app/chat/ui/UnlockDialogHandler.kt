/*
 * Given a response whose data is a credit amount, builds and shows an unlock dialog: it inflates a
 * layout chosen by the user's gender flag, fills in the partner's name and the amount, hides or
 * wires the VIP offer by membership, and hands the send button a confirm listener carrying the
 * chat layouts and this dialog.
 */
package app.chat.ui

import android.graphics.drawable.ColorDrawable
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import app.core.UserSession
import com.mivonia.community.R
import com.mivonia.community.activity.user_chat.UserChatActivity
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import app.util.hide
import app.ui.listener.DialogDismissListener
import app.profile.callbacks.UnblockButtonOnDismissListener as UnblockDismissListener

class UnlockDialogHandler : Lambda<Unit>, (JSONObject) -> Unit {
    private var activity: UserChatActivity? = null
    private var user: UserSession? = null
    private var userName: String? = null
    private var layout: ConstraintLayout? = null
    private var chatId: String? = null
    private var layout1: ConstraintLayout? = null
    private var layout2: ConstraintLayout? = null
    private var dialogButton: Button? = null
    constructor(activity: UserChatActivity?, user: UserSession, userName: String?, layout: ConstraintLayout?, chatId: String?, layout1: ConstraintLayout?, layout2: ConstraintLayout?, dialogButton: Button?) : super(1) {
        this.activity = activity
        this.user = user
        this.userName = userName
        this.layout = layout
        this.chatId = chatId
        this.layout1 = layout1
        this.layout2 = layout2
        this.dialogButton = dialogButton
    }

    override fun invoke(json: JSONObject) {
        // Must be a JSON integer; a string amount makes the cast throw before any dialog exists.
        val credits = json.get("data") as Int
        val window = AlertDialog.Builder(activity!!)
            .create()
        // A zero color is fully transparent, so only the inflated layout's own background and
        // shape are visible.
        window.window?.setBackgroundDrawable(ColorDrawable(0))
        val view =
            activity!!.layoutInflater.inflate(
                if(user!!.isMale) {
                    R.layout.dialog_unlock_female_user
                }else {
                    R.layout.dialog_unlock_male_user
                }, null )
        // Zero spacing on all sides lets the custom view fill the dialog edge to edge.
        window.setView(view, 0, 0, 0, 0)

        view.findViewById<TextView>(R.id.text_message).also {
            it.text = activity!!.getString(
                R.string.dialog_unblock,
                this.userName,
                credits
            )
        }
        // Safe calls let layouts that lack these text views be used without failing.
        view.findViewById<TextView>(R.id.text_vip_unlock)?.also {
            it.text = this.activity!!.getString(R.string.dialog_unlock_vip, this.userName)
        }
        view.findViewById<TextView>(R.id.text_vip_banner_2)?.also {
            // Legacy HTML mode renders markup in the string resource as styled text.
            it.text = HtmlCompat.fromHtml(this.activity!!.getString(R.string.user_profile_vip_banner_2), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        view.findViewById<Button>(R.id.button_cancel).setOnClickListener(
            DialogDismissListener(window)
        )
        view.findViewById<LinearLayout>(R.id.button_become_vip).also {
            // Members see no VIP button; everyone else gets a StoreClickListener on it.
            if(this.user!!.isMember) {
                it.hide()
            }else {
                it.setOnClickListener(
                    StoreClickListener(
                        this.activity,
                        this.user!!
                    )
                )
            }
        }
        view.findViewById<Button>(R.id.button_send).setOnClickListener(
            UnlockConfirmClickListener(
                layout,
                this.activity,
                this.user!!,
                this.chatId!!,
                window,
                this.layout1!!,
                this.layout2!!,
                this.userName
            )
        )
        // The dismiss listener receives dialogButton and runs on every dismissal, whichever way
        // the dialog closes.
        window.setOnDismissListener(
            UnblockDismissListener(
                dialogButton
            )
        )
        window.show()
    }

}
