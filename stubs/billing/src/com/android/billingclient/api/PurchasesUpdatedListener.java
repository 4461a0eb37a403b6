/*
 * Stand-in for Google Play Billing (the billing 3.0 API of com.android.billingclient), which cannot
 * be reached from here (see README, "Stubs and stand-ins"). Only the members the app calls. It
 * answers unpaid: a billing flow ends with USER_CANCELED unless a test lets the next one through
 * with BillingClient.payNextPurchase().
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
