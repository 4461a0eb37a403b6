/*
 * Stand-in for Google Play Billing (the billing 3.0 API of com.android.billingclient), which cannot
 * be reached from here (see README, "Stubs and stand-ins"). Only the members the app calls. It
 * answers unpaid: a billing flow ends with USER_CANCELED unless a test lets the next one through
 * with BillingClient.payNextPurchase().
 */
package com.android.billingclient.api;

public final class ConsumeParams {
    private String purchaseToken;

    private ConsumeParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            ConsumeParams params = new ConsumeParams();
            params.purchaseToken = purchaseToken;
            return params;
        }
    }
}
