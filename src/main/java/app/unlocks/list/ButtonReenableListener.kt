package app.unlocks.list

import android.content.DialogInterface
import android.widget.Button

/**
 * Re-enables the button that opened the dialog, however the dialog was closed.
 */
class ButtonReenableListener(private val button: Button) : DialogInterface.OnDismissListener {
  /**
   * Runs on every dismiss, whether by button, back or outside touch.
   */
  override fun onDismiss(dialog: DialogInterface) {
    button.isEnabled = true
  }
}
