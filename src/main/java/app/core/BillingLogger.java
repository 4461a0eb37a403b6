/*
 * Shared listener for purchase-consume results. Whenever the result is not OK, it writes two
 * warnings under the GoogleBilling tag: the response code and the debug message. A successful
 * consume produces no output.
 */
package app.core;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import kotlin.jvm.internal.Intrinsics;

public
final class BillingLogger implements ConsumeResponseListener {
    public static final BillingLogger instance = new BillingLogger();

    @Override
    public void onConsumeResponse(BillingResult result, String purchaseToken) {
        Intrinsics.checkNotNullParameter(result, "billingResult");
        Intrinsics.checkNotNullParameter(purchaseToken, "$noName_1");
        int responseCode = result.getResponseCode();
        // Zero is the billing library's OK response code.
        if (responseCode != 0) {
            Log.w("GoogleBilling", Intrinsics.stringPlus("code: ", Integer.valueOf(responseCode)));
            Log.w("GoogleBilling", Intrinsics.stringPlus("consumeAsync: ", result.getDebugMessage()));
        }
    }
}
