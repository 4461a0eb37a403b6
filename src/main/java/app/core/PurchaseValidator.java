/*
 * Two-argument callback run with the outcome of a purchase validation request: an ApiResult and a
 * message. It first sets the matching store product's acknowledged flag to false. On TIMEOUT it
 * starts validation of the same purchase again through StoreProducts.validatePurchase; any other
 * result triggers no further request.
 */
package app.core;

import com.android.billingclient.api.Purchase;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PurchaseValidator extends Lambda implements Function2 {
    public final Purchase purchase;
    public final StoreProducts storeProducts;

    public PurchaseValidator(StoreProducts storeProducts, Purchase purchase) {
        super(2);
        this.storeProducts = storeProducts;
        this.purchase = purchase;
    }

    @Override
    public Object invoke(Object first, Object second) {
        // The casts assume an ApiResult followed by a String; anything else throws
        // ClassCastException, while null passes both casts and then does not equal TIMEOUT.
        ApiResult result = (ApiResult) first;
        String message = (String) second;
        // The product is looked up by purchase.getSku(); an unknown key skips the flag update.
        StoreProducts.StoreProduct product = this.storeProducts.skuStates.get(this.purchase.getSku());
        if (product != null) {
            product.setAcknowledged(false);
        }

        if (result == ApiResult.TIMEOUT) {
            StoreProducts.validatePurchase(this.storeProducts, this.purchase);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("Failed to validate app order: ");
            builder.append(result);
            builder.append("\n");
            builder.append(message);
            String error = builder.toString();
        }

        return Unit.INSTANCE;
    }
}
