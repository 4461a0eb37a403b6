/*
 * Handles the server's JSON reply once a purchase is verified. It clears the product's
 * acknowledged flag and consumes consumable products. It copies a string "credits" value to the
 * user, resets the store and restarts the app for subscriptions, and restarts the boost check loop
 * for "msd.profile.boost". Last, it runs the product's onAcknowledged hook.
 */
package app.core

import com.android.billingclient.api.Purchase
import com.mivonia.community.activity.restart.RestartActivity
import org.json.JSONObject

class PurchaseVerifyCallback internal constructor(private val owner: StoreProducts, private val purchase: Purchase) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        owner.skuStates.get(purchase.sku)?.acknowledged = false
        if (owner.consumableSkus.contains(purchase.sku))
            StoreProducts.consumePurchase(owner, purchase)
        // Only a String credits value is copied; a numeric one is ignored.
        if (json.has("credits") && json.get("credits") is String) {
            owner.user.credits.value = json.get("credits") as String
        }
        if (owner.subscriptionSkus.contains(purchase.sku)) {
            owner.reset()
            RestartActivity.launch(owner.context, owner.user, "VIP_RESTART")
        }
        if (purchase.sku == "msd.profile.boost") {
            owner.user.viewModel.loopJob?.cancel()
            owner.user.viewModel.startBoostCheckLoop()
            owner.user.updateChatHeader(true)
        }
        owner.skuStates.get(purchase.sku)?.let { skuState ->
            skuState.skuDetails.sku + ".onPurchased"
            skuState.onAcknowledged?.invoke()
        }
    }
}
