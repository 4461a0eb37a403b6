/*
 * Applies a refund reply: the string "data" becomes the user's credits, refreshing stops and the
 * view model resets.
 */
package app.profile.active

import org.json.JSONObject
import app.util.set

class RefundCompleteHandler(private val tab: ActiveEntryAdapter, private val item: ActiveEntryItem) : (JSONObject) -> Unit {
  override fun invoke(json: JSONObject) {
    tab.user.credits.value = json.get("data") as String
    item.isRefreshing.set(false)
    tab.tab.viewModel.reset()
  }
}
