/*
 * Stand-in for Google Play Billing (the billing 3.0 API of com.android.billingclient), which cannot
 * be reached from here (see README, "Stubs and stand-ins"). Only the members the app calls. It
 * answers unpaid: a billing flow ends with USER_CANCELED unless a test lets the next one through
 * with BillingClient.payNextPurchase().
 */
package com.android.billingclient.api;

public final class BillingFlowParams {
    private SkuDetails skuDetails;

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public static final class Builder {
        private SkuDetails skuDetails;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            if (skuDetails == null) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetails = skuDetails;
            return params;
        }
    }
}
