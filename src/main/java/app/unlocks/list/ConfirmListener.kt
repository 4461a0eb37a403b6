package app.unlocks.list

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.core.AppServices
import app.util.ViewUtils

/**
 * Confirms the unlock: pays the credits for the requesting user, then closes the dialog without
 * waiting for the reply.
 */
class ConfirmListener(private val tab: UnlocksAdapter, private val user: UnlockItem, private val dialog: AlertDialog, private val activity: FragmentActivity) : View.OnClickListener {
  override fun onClick(view: View) {
    // tab.user pays, user.rdid is unlocked; only success has a handler, UnblockSuccessHandler.
    ViewUtils.enqueue(tab.tab.viewModel, AppServices.service.addUnlockCredits(tab.user.authKey, user.rdid),
      UnblockSuccessHandler(tab, user, activity))
    dialog.dismiss()
  }
}
