/*
 * Builds and shows the unlock dialog when a JSON reply carries the required credit count in
 * "data". It picks a layout by the viewer's gender and fills it with the nickname and the credit
 * count. It then wires listeners for cancelling, opening the VIP store and confirming the unlock.
 * When the dialog is dismissed, a listener gets the profile's send button.
 */
package app.profile.callbacks

import android.graphics.drawable.ColorDrawable
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.util.hide
import com.mivonia.community.R
import com.mivonia.community.activity.user_profile.UserProfileActivity
import org.json.JSONObject

class UnblockDialog(
    private val activity: UserProfileActivity,
    private val nickname: String,
    private val userKey: String,
    private val sendButton: Button
) : (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {

        val requiredCredits = it.get("data") as Int
        val builder = AlertDialog.Builder(activity)
        val dialog = builder.create()
        // Colour 0 is fully transparent, so the window shows only the inflated layout with no
        // default background behind it.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

        // A male viewer gets the female-user layout, and any other viewer gets the male-user
        // layout.
        val dialogView = activity.layoutInflater
                .inflate(if (activity.user.isMale) R.layout.dialog_unlock_female_user else
                    R.layout.dialog_unlock_male_user, null)
        dialog.setView(dialogView, 0, 0, 0, 0)

        dialogView.findViewById<TextView>(R.id.text_message).setText(
            activity.getString(R.string.dialog_unblock, nickname, requiredCredits))

        // These lookups allow null because a view may be missing from one layout. text_message and
        // the buttons are expected in both layouts.
        dialogView.findViewById<TextView>(R.id.text_vip_unlock)?.setText(
                activity.getString(R.string.dialog_unlock_vip, nickname))
        dialogView.findViewById<TextView>(R.id.text_vip_banner_2)?.setText(
                androidx.core.text.HtmlCompat.fromHtml(activity.getString(R.string.user_profile_vip_banner_2), 0))

        dialogView.findViewById<Button>(R.id.button_cancel)
            .setOnClickListener(CloseDialogClickListener(dialog))

        val becomeVipButton = dialogView.findViewById<LinearLayout>(R.id.button_become_vip)
        // Members get no store shortcut; anyone else can open the store from this button.
        if (activity.user.isMember) becomeVipButton.hide() else {
            becomeVipButton.setOnClickListener(UserProfileStoreClickListener(activity))
        }

        dialogView.findViewById<Button>(R.id.button_send)
                .setOnClickListener(UnlockConfirmClickListener(activity, userKey, dialog, nickname))

        dialog.setOnDismissListener(UnblockButtonOnDismissListener(sendButton))

        dialog.show()
    }
}
