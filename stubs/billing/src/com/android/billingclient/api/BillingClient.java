/*
 * Stand-in for Google Play Billing (the billing 3.0 API of com.android.billingclient), which cannot
 * be reached from here (see README, "Stubs and stand-ins"). Only the members the app calls. It
 * answers unpaid: a billing flow ends with USER_CANCELED unless a test lets the next one through
 * with BillingClient.payNextPurchase().
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client connects at once and knows every SKU it is asked about, at a price of 0 EUR. It owns
 * no purchases until a test pays for a flow; what it owns, with its SKU type, is kept by this client
 * only and goes on consumeAsync, which the app calls from a worker thread. Listeners are called on
 * the main thread, as Play's client does.
 */
public final class BillingClient {
    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;
    /** Shared with stubs/server/api.js (PLAY_SIGNING_KEY), which checks each order's signature. */
    private static final String SIGNING_KEY = "billing-stand-in-signing-key";
    private static boolean payNext;
    private static int orderCount;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Purchase, String> owned = new LinkedHashMap<>();
    private volatile int state = DISCONNECTED;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** For tests only: the next billing flow, of any client, is paid for. */
    public static synchronized void payNextPurchase() {
        payNext = true;
    }

    private static synchronized boolean takePayNext() {
        boolean pay = payNext;
        payNext = false;
        return pay;
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    /**
     * Connects without a Play service. Any client that is not closed gets OK on the main thread.
     * Play's client binds to the Play Store app and can fail to connect.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        BillingResult result;
        if (state == CONNECTED) {
            result = result(BillingResponseCode.OK, "Service connection is valid. No need to re-initialize.");
        } else if (state == CLOSED) {
            result = result(BillingResponseCode.SERVICE_DISCONNECTED, "Client was already closed and can't be reused. Please create another instance.");
        } else {
            result = result(BillingResponseCode.OK, "");
        }
        mainHandler.post(() -> {
            if (result.getResponseCode() == BillingResponseCode.OK && state != CLOSED) {
                state = CONNECTED;
            }
            stateListener.onBillingSetupFinished(result);
        });
    }

    public void endConnection() {
        state = CLOSED;
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!isReady()) {
            return disconnected();
        }
        // Only subscriptions is known here, and any other feature gives FEATURE_NOT_SUPPORTED.
        // Play's client reports the others as the installed Play service supports them.
        if (FeatureType.SUBSCRIPTIONS.equals(feature)) {
            return result(BillingResponseCode.OK, "");
        }
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client doesn't support " + feature + ".");
    }

    /**
     * Answers from this instance's own map, which starts empty for each new client. Play answers
     * from the user's purchases that the Play Store has cached, whichever client made them.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!isReady()) {
            return new Purchase.PurchasesResult(disconnected(), null);
        }
        List<Purchase> purchases = new ArrayList<>();
        synchronized (owned) {
            for (Map.Entry<Purchase, String> entry : owned.entrySet()) {
                if (skuType.equals(entry.getValue())) {
                    purchases.add(entry.getKey());
                }
            }
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), purchases);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        BillingResult result;
        List<SkuDetails> details = null;
        if (!isReady()) {
            result = disconnected();
        } else {
            details = new ArrayList<>();
            try {
                // Every SKU asked for comes back, priced at 0 EUR. Play returns only the products
                // set up for the app, each with its own price.
                for (String sku : params.getSkusList()) {
                    JSONObject json = new JSONObject()
                            .put("productId", sku)
                            .put("type", params.getSkuType())
                            .put("title", sku)
                            .put("price", "\u20ac0.00")
                            .put("price_amount_micros", 0L)
                            .put("price_currency_code", "EUR");
                    details.add(new SkuDetails(json.toString()));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            result = result(BillingResponseCode.OK, "");
        }
        List<SkuDetails> answer = details;
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(result, answer));
    }

    /**
     * Stands for Play's purchase screen, which the user leaves without paying, or pays when a test
     * called payNextPurchase(). A SKU this client already owns answers ITEM_ALREADY_OWNED.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails skuDetails = params.getSkuDetails();
        BillingResult result;
        List<Purchase> purchases = null;
        if (!isReady()) {
            result = disconnected();
        } else if (ownedSku(skuDetails.getSku())) {
            result = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
        } else if (!takePayNext()) {
            result = result(BillingResponseCode.USER_CANCELED, "User canceled.");
        } else {
            Purchase purchase = newPurchase(skuDetails);
            synchronized (owned) {
                owned.put(purchase, skuDetails.getType());
            }
            purchases = new ArrayList<>();
            purchases.add(purchase);
            result = result(BillingResponseCode.OK, "");
        }
        BillingResult update = result;
        List<Purchase> updated = purchases;
        mainHandler.post(() -> listener.onPurchasesUpdated(update, updated));
        // The purchase screen opened: its outcome goes to the listener only.
        if (result.getResponseCode() == BillingResponseCode.USER_CANCELED) {
            return result(BillingResponseCode.OK, "");
        }
        return result;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        BillingResult result;
        if (!isReady()) {
            result = disconnected();
        } else {
            result = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
            synchronized (owned) {
                for (Iterator<Purchase> iterator = owned.keySet().iterator(); iterator.hasNext(); ) {
                    if (iterator.next().getPurchaseToken().equals(params.getPurchaseToken())) {
                        iterator.remove();
                        result = result(BillingResponseCode.OK, "");
                        break;
                    }
                }
            }
        }
        BillingResult answer = result;
        mainHandler.post(() -> responseListener.onConsumeResponse(answer, params.getPurchaseToken()));
    }

    private boolean ownedSku(String sku) {
        synchronized (owned) {
            for (Purchase purchase : owned.keySet()) {
                if (purchase.getSku().equals(sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A purchase as Play reports it, not yet acknowledged. Play signs it with its private key; this
     * stand-in signs it with a key only it and the stub's validation service know (HMAC-SHA256,
     * Base64), so the validation can tell an order this client completed from any other.
     */
    private Purchase newPurchase(SkuDetails skuDetails) {
        int number;
        synchronized (BillingClient.class) {
            number = ++orderCount;
        }
        long now = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA.0000-0000-0000-" + number)
                    .put("packageName", context.getPackageName())
                    .put("productId", skuDetails.getSku())
                    .put("purchaseTime", now)
                    .put("purchaseState", 0)
                    .put("purchaseToken", "stand-in-token-" + number + "-" + now)
                    .put("autoRenewing", SkuType.SUBS.equals(skuDetails.getType()))
                    .put("acknowledged", false);
            return new Purchase(json.toString(), sign(json.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sign(String data) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(SIGNING_KEY.getBytes("UTF-8"), "HmacSHA256"));
            return java.util.Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Ignored here, and build() does not require it. Play's billing 3.0 builder throws in
         * build() when this was not called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context, listener);
        }
    }

    public @interface BillingResponseCode {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }
}
