/*
 * Handles a failed boost request. It clears the busy flag and, unless the call timed out or
 * returned no body, parses the body as JSON. An "errortxt" of "boost_active" launches
 * RestartActivity for the user; any other parseable body opens the billing flow for the store
 * product.
 */
package app.community.home

import android.app.Activity
import android.content.Context
import app.base.viewmodel.ObservableValue
import app.core.ApiResult
import app.core.StoreProducts.StoreProduct as StoreInfo
import com.mivonia.community.activity.restart.RestartActivity
import org.json.JSONObject

class BoostErrorHandler(
    private val isBusy: ObservableValue<Boolean>,
    private val context: Context,
    private val fragment: DimensionsController,
    private val storeInfo: StoreInfo
) : (ApiResult, String?) -> Unit {
    override fun invoke(result: ApiResult, body: String?) {
        isBusy.postValue(false)
        // A body that is not valid JSON becomes null, so, as with a timeout, nothing past the busy
        // flag happens.
        if (result != ApiResult.TIMEOUT && body != null) try {
            JSONObject(body)
        } catch (e: Exception) {
            null
        }?.let {
            if (it.has("errortxt") && it.get("errortxt") == "boost_active") RestartActivity.launch(
                context,
                fragment.user,
                null
            )
            else fragment.user.billing.launchBillingFlow(fragment.activity as Activity, storeInfo.skuDetails)
        }
    }
}
