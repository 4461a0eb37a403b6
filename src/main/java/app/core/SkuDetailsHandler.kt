/*
 * Receives Play Billing product details for one product type and wraps each product the user
 * session lists into a StoreProduct with an amount. Each one is registered in owner.skuStates, and
 * the batch is appended to the in-app or subscription LiveData list. A SentinelRecord event is
 * then posted. amountFor finds each amount by searching the user's product maps for a matching
 * packageId.
 */
package app.core

import app.core.StoreProducts.StoreProduct
import app.notification.model.SentinelRecord
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.greenrobot.eventbus.EventBus

class SkuDetailsHandler internal constructor(
    private val skuType: String,
    private val owner: StoreProducts
) : SkuDetailsResponseListener {
    /**
     * Only an OK response code is handled; any other code changes no state and posts no event.
     */
    override fun onSkuDetailsResponse(e: BillingResult, list: List<SkuDetails>?) {
        val responseCode = e.responseCode
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                var packageId: String
                var purchaseProduct: StoreProduct
                val purchases = ArrayList<StoreProduct>()
                if (list != null) {
                    for (skuDetails in list) {
                        packageId = skuDetails.sku
                        // Details whose sku amountFor cannot find are skipped, so they reach
                        // neither skuStates nor either list.
                        val itemAmount = amountFor(owner.user, packageId) ?: continue
                        purchaseProduct = StoreProduct(skuDetails, skuType, itemAmount)
                        "allStorePackages[${skuDetails.sku}] = $purchaseProduct"
                        owner.skuStates.put(skuDetails.sku, purchaseProduct)
                        purchases.add(purchaseProduct)
                    }
                }
                // A type other than INAPP or SUBS still fills skuStates but updates neither list,
                // though the event is still posted.
                if (skuType == BillingClient.SkuType.INAPP) {
                    val allPurchases = ArrayList<StoreProduct>()
                    // The assigned list holds the earlier items first, then this batch; a null
                    // current value counts as empty.
                    val oldPurchases = owner.purchasesLiveData.value
                    if (oldPurchases != null) allPurchases.addAll(oldPurchases)
                    allPurchases.addAll(purchases)
                    owner.purchasesLiveData.value = allPurchases
                } else if (skuType == BillingClient.SkuType.SUBS) {
                    val allProducts = ArrayList<StoreProduct>()
                    val oldProducts = owner.skuDetailsLiveData.value
                    if (oldProducts != null) allProducts.addAll(oldProducts)
                    allProducts.addAll(purchases)
                    owner.skuDetailsLiveData.value = allProducts
                }
                EventBus.getDefault().post(SentinelRecord())
            }
        }
    }

    /**
     * The first match wins, searching in-app, then consumable, then subscription maps. For
     * example, a sku present in both the in-app and consumable maps gets the in-app amount.
     */
    private fun amountFor(user: UserSession, sku: String): Int? {
        user.inAppProducts?.forEach { map ->
            val mapPackageId = map["packageId"]
            if (mapPackageId == sku) {
                // The cast throws if the map's amount is missing or not an Int.
                return map["amount"] as Int
            }
        }
        user.consumableProducts?.forEach { map ->
            val mapPackageId = map["packageId"]
            if (mapPackageId == sku) {
                // Consumable matches return -1 instead of reading a stored amount.
                return -1
            }
        }
        user.subscriptionProducts?.forEach { map ->
            val mapPackageId = map["packageId"]
            if (mapPackageId == sku) {
                return map["amount"] as Int
            }
        }
        // A sku found in no list is reported to Crashlytics as a non-fatal exception and yields
        // null.
        FirebaseCrashlytics.getInstance().recordException(Throwable("No package value found for sku: $sku"))
        return null
    }
}
