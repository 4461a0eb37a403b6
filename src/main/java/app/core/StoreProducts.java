/*
 * Manages the billing connection for one UserSession and turns its callbacks into LiveData
 * updates. A successful setup, reported to onBillingSetupFinished, requests in-app SKU details
 * four at a time and subscription details in one request, and then reads owned purchases. Purchase
 * updates and those reads both end in processPurchases, which hands a set of purchases to
 * PurchaseProcessor on an IO coroutine. From there, unacknowledged purchases go to
 * validatePurchase for a server check and consumables go to consumePurchase. The skuStates map and
 * the three SKU lists are the state these paths share.
 */
package app.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.BillingApi;
import app.api.CallHost;
import app.base.viewmodel.ObservableValue;
import app.util.ViewUtils;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyIterator;
import kotlin.collections.SlidingWindowKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import retrofit2.Call;

import okhttp3.ResponseBody;

/**
 * Wraps one billing client for a user session and keeps per-SKU state keyed by SKU in insertion
 * order. Setup, purchase and SKU results are published through MutableLiveData, and this class is
 * the CallHost holding its validation calls.
 */
public final class StoreProducts implements PurchasesUpdatedListener, BillingClientStateListener, CallHost {

	public final Context context;

	/**
	 * Starts at 3, the same value reset() posts; after each setup it holds the client's response
	 * code.
	 */
	public final MutableLiveData<Integer> setupResult;

	public final MutableLiveData<JSONObject> purchaseData;

	/**
	 * Receives the result of isSubscriptionSupported() after a successful setup, and false on
	 * reset().
	 */
	public final MutableLiveData<Boolean> purchaseInProgress;

	public final MutableLiveData<List<StoreProduct>> purchasesLiveData;

	public final MutableLiveData<List<StoreProduct>> skuDetailsLiveData;

	/**
	 * Keyed by SKU string; a purchase whose SKU has no entry is neither validated nor flagged as
	 * pending.
	 */
	public final Map<String, StoreProduct> skuStates;

	public final ObservableValue<Boolean> isLoading;

	public final BillingClient billingClient;
	public final UserSession user;

	/**
	 * Read when setup finishes and split into requests of four, so it must be filled before the
	 * connection completes.
	 */
	public List<String> inAppSkus;

	/**
	 * Read by PurchaseProcessor to choose which acknowledged purchases are consumed.
	 */
	public List<String> consumableSkus;

	/**
	 * Sent as a single subscription details request after setup, without chunking.
	 */
	public List<String> subscriptionSkus;
	/**
	 * Returned by getCalls() as this host's call list.
	 */
	public final List<Call<ResponseBody>> purchaseListeners;

	/**
	 * Builds a client with pending purchases enabled; no connection starts until
	 * connectToPlayBillingService() runs, for example through loadProducts().
	 */
	public StoreProducts(Context context, UserSession user) {
		this.context = context;
		this.user = user;
		this.purchaseListeners = new ArrayList<>();
		this.setupResult = new MutableLiveData<>(Integer.valueOf(3));
		this.purchaseData = new MutableLiveData<>();
		this.purchaseInProgress = new MutableLiveData<>();
		this.purchasesLiveData = new MutableLiveData<>();
		this.skuDetailsLiveData = new MutableLiveData<>();
		this.skuStates = new LinkedHashMap<>();
		// The client gets this instance as its listener, so onPurchasesUpdated() and onBillingSetupFinished() receive its callbacks.
		BillingClient client = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
		Intrinsics.checkNotNullExpressionValue(client, "newBuilder(context)\n            .enablePendingPurchases()\n            .setListener(this)\n            .build()");
		this.billingClient = client;
		this.inAppSkus = new ArrayList<>();
		this.consumableSkus = new ArrayList<>();
		this.subscriptionSkus = new ArrayList<>();
		this.isLoading = new ObservableValue<>(Boolean.FALSE);
	}

	/**
	 * Starts an asynchronous consume with BillingLogger.instance as the result listener, and
	 * nothing here waits for that result. Throws IllegalArgumentException when the purchase has no
	 * token and NullPointerException when store is null.
	 */
	public static final void consumePurchase(StoreProducts store, Purchase consumable) {
		Objects.requireNonNull(store);
		String purchaseToken = consumable.getPurchaseToken();

		if(purchaseToken != null) {
			ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
			Intrinsics.checkNotNullExpressionValue(params, "newBuilder()\n            .setPurchaseToken(consumable.purchaseToken)\n            .build()");
			BillingClient baseClient = store.billingClient;
			BillingLogger listener = BillingLogger.instance;
			baseClient.consumeAsync(params, listener);
			return;
		}

		throw new IllegalArgumentException("Purchase token must be set");
	}

	/**
	 * Acts only when the purchase's SKU has a StoreProduct entry that is not yet acknowledged;
	 * otherwise it returns without a request.
	 */
	public static final void validatePurchase(StoreProducts store, Purchase purchase) {
		StoreProduct currentState = store.skuStates.get(purchase.getSku());
		boolean needsValidation = currentState != null ? !currentState.acknowledged ? true : false : false;

		if(needsValidation) {
			String logMessage = new StringBuilder().append("Validating signature for ").append(store.user.pseudonym).append(" and purchase\n").append(purchase).toString();
			StoreProduct currentState2 = store.skuStates.get(purchase.getSku());

			if(currentState2 != null) {
				// Set before the request is sent, not on its reply, so a later processPurchases
				// pass with the same SKU skips validation while this one is in flight.
				currentState2.setAcknowledged(true);
			}

			// Original JSON of the SKU details matching the purchased SKU
			String jsonObject = "";
			// Matches on each entry's skuDetails SKU rather than the map key; with several
			// matches, the last in insertion order wins.
			for(Map.Entry<String, StoreProduct> entry : store.skuStates.entrySet()) {
				StoreProduct state1 = entry.getValue();

				if(Intrinsics.areEqual(state1.skuDetails.getSku(), purchase.getSku())) {
					Intrinsics.checkNotNullExpressionValue((jsonObject = state1.skuDetails.getOriginalJson()), "it.value.skuDetails.originalJson");
				}
			}

			BillingApi service = AppServices.purchaseValidationService;
			if(service != null) {
				// Sends the user's auth key, the purchase JSON and signature, and the matched SKU
				// details JSON. The two handlers take the success and error slots, in the order
				// enqueueWithHandlers uses.
				Call<ResponseBody> purchaseCall = service.validateOrder(store.user.authKey, purchase.getOriginalJson(), purchase.getSignature(), jsonObject);
				ViewUtils.enqueueRequest(store, purchaseCall, new PurchaseVerifyCallback(store, purchase), new PurchaseValidator(store, purchase));
				return;
			}
			// Throws when the service was never set, so the throw null after it is not reached.
			Intrinsics.throwUninitializedPropertyAccessException("purchaseValidationService");
			throw null;
		}
	}

	// Called by the billing client when purchases are updated.
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		Intrinsics.checkNotNullParameter(billingResult, "billingResult");
		// Cleared for every response code, so a flow started by launchBillingFlow ends its loading
		// state whatever the outcome.
		this.isLoading.postValue(Boolean.FALSE);
		Intrinsics.stringPlus("onPurchasesUpdated: ", billingResult.getResponseCode());
		int responseCode = billingResult.getResponseCode();
		// -1 is SERVICE_DISCONNECTED and triggers a reconnect, 0 is OK, and 7 is
		// ITEM_ALREADY_OWNED, answered by re-reading owned purchases. Every other code, such as a
		// user cancel, is ignored.
		if(responseCode != -1) {
			if(responseCode != 0) {

				if(responseCode == 7) {
					queryPurchases();
					return;
				}

				return;
			}

			if(purchases != null) {
				// toSet drops duplicate entries; OK with a null list does nothing.
				processPurchases(CollectionsKt.toSet(purchases));
				return;
			}

			return;
		}

		connectToPlayBillingService();
		return;
	}

	// Called by the billing client when the setup has finished.
	@Override
	public void onBillingSetupFinished(BillingResult billingResult) {
		Intrinsics.checkNotNullParameter(billingResult, "billingResult");
		Intrinsics.stringPlus("onBillingSetupFinished: ", billingResult.getResponseCode());
		// Published for every code, including failures the client reports to startConnection.
		this.setupResult.postValue(billingResult.getResponseCode());

		if(billingResult.getResponseCode() == 0) {
			// Runs only on code 0, after setupResult has already been posted.
			this.purchaseInProgress.postValue(this.isSubscriptionSupported());

			// Split the in-app SKUs into chunks of four
			List<String> skus = this.inAppSkus;
			// Checks that window size and step are positive; with these constants it always
			// passes.
			SlidingWindowKt.checkWindowSizeStep(4, 4);
			ArrayList<List<String>> chunks;
			if(skus instanceof RandomAccess) {
				int size = skus.size();
				int fullChunks = size / 4;
				// Example: 10 SKUs give 2 full chunks plus 1 partial, capacity 3; the loop then
				// starts at 0, 4 and 8 with sizes 4, 4 and 2.
				int partialChunk = size % 4 == 0 ? 0 : 1;
				chunks = new ArrayList<>(fullChunks + partialChunk);
				// start >= 0 ends the loop if start += 4 ever overflows int.
				for(int start = 0; start >= 0 && size > start; start += 4) {
					int chunkSize = size - start;
					if(4 <= chunkSize) {
						chunkSize = 4;
					}
					ArrayList<String> chunk = new ArrayList<>(chunkSize);
					for(int offset = 0; offset < chunkSize; offset++) {
						chunk.add(skus.get(offset + start));
					}
					chunks.add(chunk);
				}
			} else {
				chunks = new ArrayList<>();
				Iterator<String> iterator = skus.iterator();
				Iterator windows;
				if(!iterator.hasNext()) {
					windows = EmptyIterator.INSTANCE;
				} else {
					// Partial windows are kept, so as in the RandomAccess path the last chunk may
					// hold fewer than four SKUs.
					windows = SlidingWindowKt.windowedIterator(iterator, 4, 4, true, false);
				}
				while(windows.hasNext()) {
					chunks.add((List<String>) windows.next());
				}
			}

			Iterator<List<String>> chunkIterator = chunks.iterator();

			while(chunkIterator.hasNext()) {
				List<String> skuDetailsList = chunkIterator.next();
				this.querySkuDetailsAsync("inapp", skuDetailsList);
			}

			// Issued even when the subscription list is empty; none of these requests is awaited,
			// so their results may arrive in any order.
			this.querySkuDetailsAsync("subs", this.subscriptionSkus);
			// Owned purchases are read without waiting for any details result.
			this.queryPurchases();
		}
	}

	/**
	 * Returns true whenever billingClient.isReady() was false on entry: a connection was started, and
	 * its result goes to onBillingSetupFinished(). False means nothing was attempted.
	 */
	public final boolean connectToPlayBillingService() {
		Intrinsics.stringPlus("connectToPlayBillingService ", this);
		if(!this.billingClient.isReady()) {
			this.billingClient.startConnection(this);
			return true;
		}
		return false;
	}

	// Called by UserSession once the SKU lists are set; the setup result then queries them.
	public final void loadProducts() {
		connectToPlayBillingService();
	}

	// Called by UserSession.close(); this client cannot be connected again.
	public final void end() {
		this.billingClient.endConnection();
	}

	/**
	 * Only code 0 returns true. -1 also starts a reconnect, and any other code is logged with its
	 * debug message; both return false.
	 */
	public final boolean isSubscriptionSupported() {
		BillingResult result = this.billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);

		Intrinsics.checkNotNullExpressionValue(result, "billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)");
		boolean success = false;
		int responseCode = result.getResponseCode();

		if(responseCode != -1) {
			if(responseCode != 0) {
				Log.w("GoogleBilling", Intrinsics.stringPlus("isSubscriptionSupported() error: ", result.getDebugMessage()));
			} else {
				success = true;
			}
		} else {
			connectToPlayBillingService();
		}

		return success;
	}

	public final void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");

		// Does nothing when billingClient.isReady() is false, and leaves isLoading untouched.
		if(this.billingClient.isReady()) {
			// In this class, isLoading is cleared only in onPurchasesUpdated().
			this.isLoading.postValue(Boolean.TRUE);
			BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
			Intrinsics.checkNotNullExpressionValue(flowParams, "newBuilder()\n                .setSkuDetails(skuDetails)\n                .build()");
			this.billingClient.launchBillingFlow(activity, flowParams);
		}
	}

	/**
	 * Each call builds a new scope with its own SupervisorJob on the IO dispatcher. The returned
	 * Job is the only handle to it, and neither end() nor reset() cancels it.
	 */
	public final Job processPurchases(Set<? extends Purchase> purchases) {
		CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
		CoroutineDispatcher dispatcher = Dispatchers.getIO();
		CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(supervisorJob.plus(dispatcher));
		return BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchaseProcessor(purchases, this, null));
	}

	public final void queryPurchases() {
		// This billing call returns its result directly rather than through a callback.
		Purchase.PurchasesResult purchasesResult = this.billingClient.queryPurchases("inapp");
		Intrinsics.checkNotNullExpressionValue(purchasesResult, "billingClient.queryPurchases(BillingClient.SkuType.INAPP)");

		// Merges in-app and subscription results, so duplicates collapse. Null lists add nothing,
		// and an empty set still reaches processPurchases, which then posts null to purchaseData.
		HashSet<Purchase> purchases = new HashSet<>();
		List<Purchase> purchaseList = purchasesResult.getPurchasesList();
		Integer missingCount = null;
		if (purchaseList != null) {
			purchases.addAll(purchaseList);
		}

		List<Purchase> resultList = purchasesResult.getPurchasesList();
		String inAppLabel = "queryPurchasesAsync INAPP results: ";
		Integer count;
		if (resultList == null) {
			count = null;
		} else {
			count = resultList.size();
		}

		Intrinsics.stringPlus(inAppLabel, count);
		// Subscriptions are read only when supported; on -1, isSubscriptionSupported starts a
		// reconnect and they are skipped.
		if (this.isSubscriptionSupported()) {
			purchasesResult = this.billingClient.queryPurchases("subs");
			Intrinsics.checkNotNullExpressionValue(purchasesResult, "billingClient.queryPurchases(BillingClient.SkuType.SUBS)");
			purchaseList = purchasesResult.getPurchasesList();
			if (purchaseList != null) {
				purchases.addAll(purchaseList);
			}

			resultList = purchasesResult.getPurchasesList();
			String subsLabel = "queryPurchasesAsync SUBS results: ";
			if (resultList == null) {
				count = missingCount;
			} else {
				count = resultList.size();
			}

			Intrinsics.stringPlus(subsLabel, count);
		}

		this.processPurchases(purchases);
	}

	public final void querySkuDetailsAsync(String type, List<String> skuDetailsList) {
		String logMessage = new StringBuilder().append("querySkuDetailsAsync for ").append(type).append(" with ").append(skuDetailsList).toString();
		// A fresh copy is passed, so later edits to the caller's list do not change the request.
		ArrayList<String> skuList = new ArrayList<>(skuDetailsList);
		BillingClient baseClient = this.billingClient;

		SkuDetailsHandler callback = new SkuDetailsHandler(type, this);
		SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(type).build();
		baseClient.querySkuDetailsAsync(params, callback);
	}

	@Override
	public List<Call<ResponseBody>> getCalls() {
		// Returns the list object itself, not a copy.
		return this.purchaseListeners;
	}

	@Override
	public Call<ResponseBody> enqueueWithHandlers(Call<ResponseBody> call, Function1<? super JSONObject, Unit> success, Function2<? super ApiResult, ? super String, Unit> error) {
		// Returns the same call it was given, after handing it to ViewUtils with this instance as
		// host.
		ViewUtils.enqueueRequest(this, call, success, error);
		return call;
	}

	public void reset() {
		Boolean falseValue = false;
		// The LiveData posts are delivered later on the main thread, while skuStates is cleared at
		// once; the billing client and the three SKU lists are left untouched.
		this.setupResult.postValue(3);
		this.purchaseData.postValue(null);
		this.purchaseInProgress.postValue(falseValue);
		this.purchaseInProgress.postValue(falseValue);
		List emptyList = CollectionsKt.emptyList();
		this.purchasesLiveData.postValue(emptyList);
		this.skuDetailsLiveData.postValue(emptyList);
		this.skuStates.clear();
	}

	/**
	 * Linear scan comparing keys with Intrinsics.areEqual. Returns null when no key matches.
	 */
	public final StoreProduct getSkuState(String sku) {
		Intrinsics.checkNotNullParameter(sku, "sku");

		StoreProduct storeProduct = null;
		// For string keys this finds the same entry as skuStates.get(sku), but by iteration
		// instead of hashing.
		for(Map.Entry<String, StoreProduct> entry : skuStates.entrySet()) {
			String key = entry.getKey();

			if(Intrinsics.areEqual(key, sku)) {
				return entry.getValue();
			}
		}
		return storeProduct;
	}

	@Override
	public Call<ResponseBody> enqueueWithHandler(Call<ResponseBody> call, Function1<? super JSONObject, Unit> success) {
		// Like enqueueWithHandlers but without an error handler; returns the given call.
		ViewUtils.enqueueRequestWithoutErrorCallback(this, call, success);
		return call;
	}

	/**
	 * Per-SKU state built from SKU details; pendingState shows one flag that is true while the SKU
	 * is pending or acknowledged.
	 */
	public static final class StoreProduct {
		public final ObservableValue<Boolean> pendingState;
		public final int state;
		public boolean acknowledged;
		public boolean pendingPurchase;
		public Function0<Unit> onAcknowledged;
		public final SkuDetails skuDetails;

		public StoreProduct(SkuDetails skuDetails, String type, int state) {
			Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
			// type is checked for null but not stored.
			Intrinsics.checkNotNullParameter(type, "type");
			this.skuDetails = skuDetails;
			this.state = state;
			this.pendingState = new ObservableValue<>(Boolean.FALSE);
		}

		public final void setPurchasePending(boolean pending) {
			this.skuDetails.getSku();
			this.pendingPurchase = pending;
			ObservableValue<Boolean> state = this.pendingState;

			// Posts pending OR acknowledged: with acknowledged true, setPurchasePending(false)
			// still posts true.
			if(this.acknowledged) {
				pending = true;
			}

			state.postValue(pending);
		}

		public final void setAcknowledged(boolean acknowledged) {
			this.skuDetails.getSku();
			this.acknowledged = acknowledged;
			ObservableValue<Boolean> state = this.pendingState;
			// Mirrors setPurchasePending by posting acknowledged OR pendingPurchase, so
			// setAcknowledged(false) on a pending SKU posts true.
			if(!this.acknowledged) {
				acknowledged = this.pendingPurchase;
			}

			state.postValue(acknowledged);
		}
	}
}
