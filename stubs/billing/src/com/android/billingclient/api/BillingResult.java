/*
 * Stand-in for Google Play Billing (the billing 3.0 API of com.android.billingclient), which cannot
 * be reached from here (see README, "Stubs and stand-ins"). Only the members the app calls. It
 * answers unpaid: a billing flow ends with USER_CANCELED unless a test lets the next one through
 * with BillingClient.payNextPurchase().
 */
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
