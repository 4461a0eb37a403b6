/*
 * Builds and shows the unlock dialog once the server returns the unlock price as an Int under
 * "data". The layout depends on the current user's gender and is filled with the target's name and
 * the price. Its buttons get close, store and confirm listeners. The button that started the
 * request is handed to the dismiss listener.
 */
package app.unlocks.list

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.mivonia.community.R
import app.util.ViewUtils
import org.json.JSONObject

class UnlockDialogShower(private val activity: FragmentActivity, private val tab: UnlocksAdapter, private val user: UnlockItem, private val button: Button) : (JSONObject) -> Unit {
  override fun invoke(json: JSONObject) {
    val price = json.get("data") as Int
    val builder = AlertDialog.Builder(activity)
    val dialog = builder.create()
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    val inflater = LayoutInflater.from(activity)
    // A male current user gets the female-user layout, and any other user gets the male-user one.
    val dialogLayout = if (tab.user.isMale) R.layout.dialog_unlock_female_user else R.layout.dialog_unlock_male_user
    val dialogView = inflater.inflate(dialogLayout, null)
    dialog.setView(dialogView)
    dialogView.findViewById<TextView>(R.id.text_message).let {
      it.text = tab.tab.getString(R.string.dialog_unblock, user.username, price)
    }
    // If the chosen layout lacks this view, findViewById returns null and the safe call skips it.
    // The same holds for the next view.
    dialogView.findViewById<TextView>(R.id.text_vip_unlock)?.let {
      it.text = tab.tab.getString(R.string.dialog_unlock_vip, user.username)
    }
    dialogView.findViewById<TextView>(R.id.text_vip_banner_2)?.let {
      it.text = HtmlCompat.fromHtml(tab.tab.getString(R.string.user_profile_vip_banner_2), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
    dialogView.findViewById<Button>(R.id.button_cancel).let {
      it.setOnClickListener(CloseListener(dialog))
    }
    dialogView.findViewById<LinearLayout>(R.id.button_become_vip).let {
      // Members get the become-VIP row hidden, while others open the store from it.
      if (tab.user.isMember) {
        ViewUtils.hideView(it)
      } else {
        it.setOnClickListener(StoreListener(tab))
      }
    }
    dialogView.findViewById<Button>(R.id.button_send).let {
      it.setOnClickListener(ConfirmListener(tab, user, dialog, activity))
    }
    // A dismiss listener fires however the dialog closes, whether by cancel, confirm or back
    // press.
    dialog.setOnDismissListener(ButtonReenableListener(button))
    dialog.show()
  }
}
