/*
 * Dismisses the given dialog whenever the view it is set on is clicked.
 */
package app.unlocks.list

import android.view.View
import androidx.appcompat.app.AlertDialog

class CloseListener(private val dialog: AlertDialog) : View.OnClickListener {
  override fun onClick(view: View) {
    dialog.dismiss()
  }
}
