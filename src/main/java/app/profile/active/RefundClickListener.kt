/*
 * Handles a click by showing a yes/no refund confirmation dialog. The dialog names the entry's
 * user, confirming runs RefreshAction for this item and adapter, and cancelling runs the no-op
 * action.
 */
package app.profile.active

import android.app.Activity
import android.view.View
import app.core.DialogHelper
import com.mivonia.community.R

class RefundClickListener(private val tab: ActiveEntryAdapter, private val item: ActiveEntryItem) : View.OnClickListener {
  override fun onClick(view: View) {
    (tab.tab.activity as Activity).let {
      DialogHelper.showYesNoDialog(it, { RefreshAction(item, tab).invoke() }, { NoOpAction.INSTANCE.invoke() },
        tab.tab.getString(R.string.store_refund_alert_title),
        tab.tab.getString(R.string.store_refund_alert_message, item.username),
        tab.tab.getString(R.string.store_refund_alert_ok), tab.tab.getString(R.string.cancel)
      )
    }
  }
}
