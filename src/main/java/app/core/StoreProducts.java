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

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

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

/**
 * Wraps one billing client for a user session and keeps per-SKU state keyed by SKU in insertion
 * order. Setup, purchase and SKU results are published through the r_2 holders, and this class is
 * the CallHost holding its validation calls.
 */
public final class StoreProducts implements p.b.a.a.h, p.b.a.a.c, CallHost {

	public final Context context;

	public final u.q.r_2<Integer> setupResult;

	public final u.q.r_2<JSONObject> purchaseData;

	public final u.q.r_2<Boolean> purchaseInProgress;

	public final u.q.r_2<List<StoreProduct>> purchasesLiveData;

	public final u.q.r_2<List<StoreProduct>> skuDetailsLiveData;

	public final Map<String, StoreProduct> skuStates;

	public final ObservableValue<Boolean> isLoading;

	public final p.b.a.a.a billingClient;
	public final UserSession user;

	public List<String> inAppSkus;

	public List<String> consumableSkus;

	public List<String> subscriptionSkus;
	public final List<a0.d<x.i0>> purchaseListeners;

	public StoreProducts(Context context, UserSession user) {
		this.context = context;
		this.user = user;
		this.purchaseListeners = new ArrayList<>();
		// Starts at 3, the same value reset() restores.
		this.setupResult = new u.q.r_2<>(Integer.valueOf(3));
		this.purchaseData = new u.q.r_2<>();
		this.purchaseInProgress = new u.q.r_2<>();
		this.purchasesLiveData = new u.q.r_2<>();
		this.skuDetailsLiveData = new u.q.r_2<>();
		this.skuStates = new LinkedHashMap<>();
		// The client gets this instance as its listener, so a() and b() receive its callbacks.
		p.b.a.a.b_2 client = new p.b.a.a.b_2(null, context, this);
		w.u.c.k.d(client, "newBuilder(context)\n            .enablePendingPurchases()\n            .setListener(this)\n            .build()");
		this.billingClient = client;
		this.inAppSkus = new ArrayList<>();
		this.consumableSkus = new ArrayList<>();
		this.subscriptionSkus = new ArrayList<>();
		this.isLoading = new ObservableValue<>(Boolean.FALSE);
	}

	public static final void consumePurchase(StoreProducts store, Purchase consumable) {
		Objects.requireNonNull(store);
		// The "token" key is read first, and "purchaseToken" only when "token" is missing.
		String purchaseToken = consumable.c.optString("token", consumable.c.optString("purchaseToken"));

		if(purchaseToken != null) {
			p.b.a.a.f params = new p.b.a.a.f();
			params.a = purchaseToken;
			w.u.c.k.d(params, "newBuilder()\n            .setPurchaseToken(consumable.purchaseToken)\n            .build()");
			p.b.a.a.a baseClient = store.billingClient;
			ConsumeListener listener = ConsumeListener.INSTANCE;
			p.b.a.a.b_2 client = (p.b.a.a.b_2) baseClient;
			p.b.a.a.e result;

			// When client.a() is false, the listener gets q.j at once and nothing is submitted.
			if(!client.a()) {
				result = p.b.a.a.q.j;
			} else {
				// A returned future ends the method without calling the listener here. Only a null
				// future falls through to client.d()'s result.
				if((Future) client.e(new p.b.a.a.w_2(client, params, listener), 30000L, new p.b.a.a.x_2(listener, params)) != null) {
					return;
				}
				result = client.d();
			}

			listener.a(result, params.a);
			return;
		}

		throw new IllegalArgumentException("Purchase token must be set");
	}

	public static final void validatePurchase(StoreProducts store, Purchase purchase) {
		StoreProduct currentState = store.skuStates.get(purchase.a());
		// Only SKUs with a state entry that is not yet acknowledged are validated. Unknown SKUs
		// are skipped silently.
		boolean needsValidation = currentState != null ? !currentState.acknowledged ? true : false : false;

		if(needsValidation) {
			String logMessage = new StringBuilder().append("Validating signature for ").append(store.user.pseudonym).append(" and purchase\n").append(purchase).toString();
			StoreProduct currentState2 = store.skuStates.get(purchase.a());

			if(currentState2 != null) {
				// Set before the server call is made, so another update for this purchase while
				// the call runs does not start a second validation.
				currentState2.setAcknowledged(true);
			}

			// Original JSON of the SKU details matching the purchased SKU
			String jsonObject = "";
			// Every entry is scanned, so if several details share the purchased SKU, the last in
			// insertion order wins. With no match, the empty string is sent.
			for(Map.Entry<String, StoreProduct> entry : store.skuStates.entrySet()) {
				StoreProduct state1 = entry.getValue();

				if(w.u.c.k.a(state1.skuDetails.d(), purchase.a())) {
					w.u.c.k.d((jsonObject = state1.skuDetails.a), "it.value.skuDetails.originalJson");
				}
			}

			// A service that was never set ends in an exception before any request is made.
			BillingApi service = ValidationServices.purchaseValidationService;
			if(service != null) {
				a0.d<x.i0> purchaseCall = service.validateOrder(store.user.authKey, purchase.a, purchase.b, jsonObject);
				p.e.a.e.a.A1(store, purchaseCall, new PurchaseValidator(store, purchase), new PurchaseVerifyCallback(store, purchase));
				return;
			}
			w.u.c.k.l("purchaseValidationService");
			throw null;
		}
	}

	// Called by the billing client when purchases are updated.
	@Override
	public void a(p.b.a.a.e billingResult, List<Purchase> purchases) {
		w.u.c.k.e(billingResult, "billingResult");
		// Cleared on every callback, whatever the code, which ends the loading state set by
		// launchBillingFlow.
		this.isLoading.h(Boolean.FALSE);
		w.u.c.k.j("onPurchasesUpdated: ", billingResult.a);
		int responseCode = billingResult.a;
		// Code -1 reconnects, 7 re-reads all purchases instead of using the list passed in, 0
		// processes the list, and every other code is dropped.
		if(responseCode != -1) {
			if(responseCode != 0) {

				if(responseCode == 7) {
					queryPurchases();
					return;
				}

				return;
			}

			if(purchases != null) {
				processPurchases(w.r.f.L(purchases));
				return;
			}

			return;
		}

		connectToPlayBillingService();
		return;
	}

	// Called by the billing client when the setup has finished.
	@Override
	public void b(p.b.a.a.e billingResult) {
		w.u.c.k.e(billingResult, "billingResult");
		w.u.c.k.j("onBillingSetupFinished: ", billingResult.a);
		// Published for every code, including failures passed in from connectToPlayBillingService.
		this.setupResult.h(billingResult.a);

		if(billingResult.a == 0) {
			// purchaseInProgress receives the isSubscriptionSupported() result, and that check
			// itself reconnects on -1.
			this.purchaseInProgress.h(this.isSubscriptionSupported());

			// Split the in-app SKUs into chunks of four
			List<String> skus = this.inAppSkus;
			b.b.h.a.K(4, 4);
			ArrayList<List<String>> chunks;
			// Indexed path: 10 SKUs give fullChunks 2 and partialChunk 1, so chunks of 4, 4 and 2.
			// An empty list gives no chunks and no in-app query.
			if(skus instanceof RandomAccess) {
				int size = skus.size();
				int fullChunks = size / 4;
				int partialChunk = size % 4 == 0 ? 0 : 1;
				chunks = new ArrayList<>(fullChunks + partialChunk);
				// start >= 0 stops the loop if start += 4 overflows past Integer.MAX_VALUE.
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
				// Lists without random access are walked with an iterator instead of get(index).
				chunks = new ArrayList<>();
				Iterator<String> iterator = skus.iterator();
				Iterator windows;
				if(!iterator.hasNext()) {
					windows = w.r.i.g;
				} else {
					w.r.t_2 block = new w.r.t_2(4, 4, iterator, false, true, null);
					w.z.c builder = new w.z.c<>();
					builder.i = b.b.h.a.V(block, builder, builder);
					windows = builder;
				}
				while(windows.hasNext()) {
					chunks.add((List<String>) windows.next());
				}
			}

			Iterator<List<String>> chunkIterator = chunks.iterator();

			while(chunkIterator.hasNext()) {
				List<String> skuDetailsList = chunkIterator.next();
				// Each chunk is a separate request, so 10 SKUs cost three in-app detail requests.
				this.querySkuDetailsAsync("inapp", skuDetailsList);
			}

			// Subscriptions go in a single request with no chunking, even when the list is empty.
			this.querySkuDetailsAsync("subs", this.subscriptionSkus);
			// Purchases are read right after the detail requests are submitted, and those requests
			// may still be running.
			this.queryPurchases();
		}
	}

	/**
	 * Returns true whenever billingClient.a() was false on entry, whether the bind went ahead or a
	 * result was passed to b(). False means nothing was attempted.
	 */
	public final boolean connectToPlayBillingService() {
		w.u.c.k.j("connectToPlayBillingService ", this);
		if(!this.billingClient.a()) {
			p.b.a.a.b_2 client = (p.b.a.a.b_2) this.billingClient;
			p.b.a.a.e result;
			if(client.a()) {
				p.e.a.d.g.k.a.a("BillingClient", "Service connection is valid. No need to re-initialize.");
				result = p.b.a.a.q.i;
			} else {
				int connectionState = client.a_4;
				// States 1 and 3 end without binding. Any other state moves to 1 before binding
				// and goes back to 0 if the bind does not happen.
				if(connectionState == 1) {
					p.e.a.d.g.k.a.b("BillingClient", "Client is already in the process of connecting to billing service.");
					result = p.b.a.a.q.c;
				} else if(connectionState == 3) {
					p.e.a.d.g.k.a.b("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
					result = p.b.a.a.q.j;
				} else {
					client.a_4 = 1;
					p.b.a.a.u_2 broadcastManager = client.d;
					p.b.a.a.t_2 receiver = broadcastManager.b;
					Context receiverContext = broadcastManager.a_4;
					IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
					// receiver.b keeps the receiver from being registered twice across repeated
					// connection attempts.
					if(!receiver.b) {
						receiverContext.registerReceiver(receiver.c.b, filter);
						receiver.b = true;
					}
					p.e.a.d.g.k.a.a("BillingClient", "Starting in-app billing setup.");
					// The connection object gets this instance. The successful-bind return below
					// does not call b().
					client.h = new p.b.a.a.p_2(client, this);
					Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
					intent.setPackage("com.android.vending");
					List<ResolveInfo> services = client.f.getPackageManager().queryIntentServices(intent, 0);
					if(services != null && !services.isEmpty()) {
						ServiceInfo serviceInfo = services.get(0).serviceInfo;
						if(serviceInfo != null) {
							String packageName = serviceInfo.packageName;
							String className = serviceInfo.name;
							String errorMessage;
							// Binding goes ahead only when the resolved service belongs to
							// com.android.vending and names a class. Only the first resolved
							// service is tried.
							if("com.android.vending".equals(packageName) && className != null) {
								ComponentName component = new ComponentName(packageName, className);
								Intent bindIntent = new Intent(intent);
								bindIntent.setComponent(component);
								bindIntent.putExtra("playBillingLibraryVersion", client.b);
								if(client.f.bindService(bindIntent, client.h, 1)) {
									p.e.a.d.g.k.a.a("BillingClient", "Service was bonded successfully.");
									return true;
								}
								errorMessage = "Connection to Billing service is blocked.";
							} else {
								errorMessage = "The device doesn't have valid Play Store.";
							}
							p.e.a.d.g.k.a.b("BillingClient", errorMessage);
						}
					}
					// Every failed bind lands here. The state goes back to 0 so a later call can
					// retry, and q.b is passed to b().
					client.a_4 = 0;
					p.e.a.d.g.k.a.a("BillingClient", "Billing service unavailable on device.");
					result = p.b.a.a.q.b;
				}
			}
			// Failures are fed to the setup callback, so setupResult observers get a code even
			// without a service connection.
			b(result);
			return true;
		}
		return false;
	}

	public final boolean isSubscriptionSupported() {
		p.b.a.a.e result;

		p.b.a.a.b_2 client = (p.b.a.a.b_2) this.billingClient;

		if(!client.a()) {
			result = p.b.a.a.q.j;
		} else if(client.i) {
			result = p.b.a.a.q.i;
		} else {
			result = p.b.a.a.q.g;
		}

		w.u.c.k.d(result, "billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)");
		boolean success = false;
		int responseCode = result.a;

		if(responseCode != -1) {
			if(responseCode != 0) {
				Log.w("GoogleBilling", w.u.c.k.j("isSubscriptionSupported() error: ", result.b));
			} else {
				success = true;
			}
		} else {
			connectToPlayBillingService();
		}

		return success;
	}

	public final void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
		w.u.c.k.e(activity, "activity");
		w.u.c.k.e(skuDetails, "skuDetails");

		// Does nothing when billingClient.a() is false, and leaves isLoading untouched.
		if(this.billingClient.a()) {
			// In this class, isLoading is cleared only in a().
			this.isLoading.h(Boolean.TRUE);
			ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
			skuDetailsList.add(skuDetails);

			if(skuDetailsList.isEmpty()) {
				throw new IllegalArgumentException("SkuDetails must be provided.");
			} else {
				int looper = skuDetailsList.size();
				int index = 0;

				while(index < looper) {
					SkuDetails skuDetailsTest = skuDetailsList.get(index++);

					if(skuDetailsTest == null) {
						throw new IllegalArgumentException("SKU cannot be null.");
					}
				}

				// Runs only for more than one item, so with the single item added above these
				// checks are skipped.
				if(skuDetailsList.size() > 1) {
					SkuDetails skuDetailsTest = skuDetailsList.get(0);
					String skuType = skuDetailsTest.e();
					index = skuDetailsList.size();

					int position;
					for(position = 0; position < index; ++position) {
						SkuDetails sku1 = skuDetailsList.get(position);

						if(!skuType.equals(sku1.e())) {
							throw new IllegalArgumentException("SKUs should have the same type.");
						}
					}

					String skuPackageName = skuDetailsTest.f();
					index = skuDetailsList.size();

					for(position = 0; position < index; ++position) {
						SkuDetails sku1 = skuDetailsList.get(position);

						if(!skuPackageName.equals(sku1.f())) {
							throw new IllegalArgumentException("All SKUs must have the same package name.");
						}
					}
				}

				p.b.a.a.d flowParams = new p.b.a.a.d();
				// True when the SKU has a non-empty package name. Since b, c, d, e, f and h are
				// left unset here, this alone decides hasExtraParams below.
				flowParams.a = skuDetailsList.get(0).f().isEmpty() ^ true;
				flowParams.b = null;
				flowParams.e = null;
				flowParams.c = null;
				flowParams.d = null;
				flowParams.f = 0;
				flowParams.g = skuDetailsList;
				flowParams.h = false;

				w.u.c.k.d(flowParams, "newBuilder()\n                .setSkuDetails(skuDetails)\n                .build()");
				p.b.a.a.b_2 client = (p.b.a.a.b_2) this.billingClient;
				p.b.a.a.e result;
				if(!client.a()) {
					result = p.b.a.a.q.j;
				} else {
					ArrayList<SkuDetails> skuDetailsList1 = new ArrayList<>();
					skuDetailsList1.addAll(flowParams.g);
					SkuDetails skuDetails1 = skuDetailsList1.get(0);
					String skuType = skuDetails1.e();
					if(skuType.equals("subs") && !client.i) {
						p.e.a.d.g.k.a.b("BillingClient", "Current client doesn't support subscriptions.");
						result = p.b.a.a.q.l;
					} else {
						String replaceSkusProrationMode = flowParams.c;

						if(replaceSkusProrationMode != null && !client.j) {
							p.e.a.d.g.k.a.b("BillingClient", "Current client doesn't support subscriptions update.");
							result = p.b.a.a.q.m;
						} else {
							boolean isRequestingVr = flowParams.h;
							// The ternary binds looser than ||, so the result is true if h is set,
							// b or e is non-null or f is non-zero, and otherwise equals a.
							boolean hasExtraParams = isRequestingVr || flowParams.b != null || flowParams.e != null || 0 != flowParams.f ? true : false | flowParams.a;

							if(hasExtraParams && !client.l) {
								p.e.a.d.g.k.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
								result = p.b.a.a.q.f;
							} else if(skuDetailsList1.size() > 1 && !client.q_2) {
								p.e.a.d.g.k.a.b("BillingClient", "Current client doesn't support multi-item purchases.");
								result = p.b.a.a.q.n;
							} else {
								String billingErrorMessage = "";

								for(int skuIndex = 0; skuIndex < skuDetailsList1.size(); ++skuIndex) {
									StringBuilder builder = new StringBuilder(String.valueOf(billingErrorMessage));
									builder.append(skuDetailsList1.get(skuIndex));
									billingErrorMessage = builder.toString();

									if(skuIndex < skuDetailsList1.size() - 1) {
										builder = new StringBuilder(String.valueOf(billingErrorMessage));
										builder.append(", ");
										billingErrorMessage = builder.toString();
									}
								}

								// 41 is the length of the two fixed parts: 28 for "Constructing
								// buy intent for " and 13 for ", item type: ".
								StringBuilder logBuilder = new StringBuilder(String.valueOf(billingErrorMessage).length() + 41 + skuType.length());
								logBuilder.append("Constructing buy intent for ");
								logBuilder.append(billingErrorMessage);
								logBuilder.append(", item type: ");
								logBuilder.append(skuType);
								p.e.a.d.g.k.a.a("BillingClient", logBuilder.toString());
								Callable callable;

								// client.l selects the bundle path. Without it, e0 is used when c
								// is set and i otherwise.
								if(client.l) {
									boolean supportsPending = client.n;

									boolean mode2 = client.s;
									String billingVersion = client.b;
									Bundle extraParams = new Bundle();
									extraParams.putString("playBillingLibraryVersion", billingVersion);

									int prorationMode = flowParams.f;
									if(prorationMode != 0) {
										extraParams.putInt("prorationMode", prorationMode);
									}

									if(!TextUtils.isEmpty(flowParams.b)) {
										extraParams.putString("accountId", flowParams.b);
									}

									if(!TextUtils.isEmpty(flowParams.e)) {
										extraParams.putString("obfuscatedProfileId", flowParams.e);
									}

									if(flowParams.h) {
										extraParams.putBoolean("vr", true);
									}

									if(!TextUtils.isEmpty(flowParams.c)) {
										extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{flowParams.c})));
									}

									if(!TextUtils.isEmpty(flowParams.d)) {
										extraParams.putString("oldSkuPurchaseToken", flowParams.d);
									}

									if(!TextUtils.isEmpty((CharSequence) null)) {
										extraParams.putString("oldSkuPurchaseId", (String) null);
									}

									if(!TextUtils.isEmpty((CharSequence) null)) {
										extraParams.putString("paymentsSessionData", (String) null);
									}

									if(supportsPending && mode2) {
										extraParams.putBoolean("enablePendingPurchases", true);
									}

									ArrayList<String> skuNamesList = new ArrayList<>();
									ArrayList<String> offerTokensList = new ArrayList<>();
									ArrayList<String> offerIdsList = new ArrayList<>();
									ArrayList<Integer> offerTypesList = new ArrayList<>();
									int count = skuDetailsList1.size();
									boolean tokenHasToken = false;
									boolean tokenHasId = false;
									boolean tokenHasType = false;

									// The three offer lists get one entry per SKU, empty or zero
									// when absent, so index i in each list always matches SKU i.
									// Each list is sent only if at least one of its entries is
									// non-empty or non-zero.
									for(int i = 0; i < count; ++i) {
										SkuDetails skuDetailsTest = skuDetailsList1.get(i);
										if(!skuDetailsTest.b.optString("skuDetailsToken").isEmpty()) {
											skuNamesList.add(skuDetailsTest.b.optString("skuDetailsToken"));
										}

										String offerId = skuDetailsTest.a;
										String offerIdToken = "";

										// Malformed JSON in a leaves the offer token empty instead
										// of failing the flow.
										try {
											JSONObject offerToken = new JSONObject(offerId);
											offerIdToken = offerToken.optString("offer_id_token");
										} catch (JSONException ignored) {
										}

										offerId = skuDetailsTest.b.optString("offer_id");
										int offerType = skuDetailsTest.b.optInt("offer_type");
										offerTokensList.add(offerIdToken);
										tokenHasToken |= TextUtils.isEmpty(offerIdToken) ^ true;
										offerIdsList.add(offerId);
										tokenHasId |= TextUtils.isEmpty(offerId) ^ true;
										offerTypesList.add(Integer.valueOf(offerType));
										tokenHasType |= offerType != 0;
									}

									if(!skuNamesList.isEmpty()) {
										extraParams.putStringArrayList("skuDetailsTokens", skuNamesList);
									}

									if(tokenHasToken) {

										// Offer tokens without client.q_2 end the flow with q.g
										// before anything is submitted.
										if(!client.q_2) {
											result = p.b.a.a.q.g;
											client.d.b.a_4.a(result, null);
											return;
										}

										extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokensList);
									}

									if(tokenHasId) {
										extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIdsList);
									}

									if(tokenHasType) {
										extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypesList);
									}

									boolean hasSkuPackageName;
									if(!TextUtils.isEmpty(skuDetails1.f())) {
										extraParams.putString("skuPackageName", skuDetails1.f());
										hasSkuPackageName = true;
									} else {
										hasSkuPackageName = false;
									}

									if(!TextUtils.isEmpty((CharSequence) null)) {
										extraParams.putString("accountName", (String) null);
									}

									if(skuDetailsList1.size() > 1) {
										ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList1.size() - 1);

										// The first SKU goes in the main request, and only SKUs
										// 2..n are listed as additionalSkus.
										for(count = 1; count < skuDetailsList1.size(); ++count) {
											additionalSkus.add(skuDetailsList1.get(count).d());
										}

										extraParams.putStringArrayList("additionalSkus", additionalSkus);
									}

									// The proxy package comes from the calling activity's intent.
									// A package that cannot be found still sends a version string.
									if(!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
										String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
										extraParams.putString("proxyPackage", proxyPackage);

										try {
											PackageInfo packageInfo = client.e.getPackageManager().getPackageInfo(proxyPackage, 0);
											String versionName = packageInfo.versionName;
											extraParams.putString("proxyPackageVersion", versionName);
										} catch (PackageManager.NameNotFoundException e) {
											extraParams.putString("proxyPackageVersion", "package not found");
										}
									}

									int apiVersion;
									// Checked in this order: 15 needs client.r and a package name,
									// then 9 for client.n, 7 for h, otherwise 6.
									if(client.r && hasSkuPackageName) {
										apiVersion = 15;
									} else if(client.n) {
										apiVersion = 9;
									} else if(flowParams.h) {
										apiVersion = 7;
									} else {
										apiVersion = 6;
									}

									callable = new p.b.a.a.d0(client, apiVersion, skuDetails1, skuType, flowParams, extraParams);
								} else if(replaceSkusProrationMode != null) {
									callable = new p.b.a.a.e0(client, flowParams, skuDetails1);
								} else {
									callable = new p.b.a.a.i(client, skuDetails1, skuType);
								}

								// The wait is capped at 5000 ms, shorter than the 30000 ms used
								// for consume and detail queries.
								Future future = client.e(callable, 5000L, null);

								try {
									TimeUnit unit = TimeUnit.MILLISECONDS;
									Bundle buyBundle = (Bundle) future.get(5000L, unit);
									int responseCode = p.e.a.d.g.k.a.d(buyBundle, "BillingClient");
									String debugMessage = p.e.a.d.g.k.a.e(buyBundle, "BillingClient");

									// A non-zero code is reported with the bundle's debug message,
									// and no activity is started.
									if(responseCode != 0) {
										p.e.a.d.g.k.a.b("BillingClient", new StringBuilder().append("Unable to buy item, Error response code: ").append(responseCode).toString());
										p.b.a.a.e errorResult = new p.b.a.a.e();
										errorResult.a = responseCode;
										errorResult.b = debugMessage;
										client.d.b.a_4.a(errorResult, null);
										return;
									}

									Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
									buyIntent.putExtra("BUY_INTENT", (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
									activity.startActivity(buyIntent);
								} catch (CancellationException e) {
									p.e.a.d.g.k.a.b("BillingClient", new StringBuilder().append("Time out while launching billing flow: ; for sku: ").append(billingErrorMessage).append("; try to reconnect").toString());
									client.d.b.a_4.a(p.b.a.a.q.k, null);
									return;
								} catch (TimeoutException e) {
									p.e.a.d.g.k.a.b("BillingClient", new StringBuilder().append("Time out while launching billing flow: ; for sku: ").append(billingErrorMessage).append("; try to reconnect").toString());
									client.d.b.a_4.a(p.b.a.a.q.k, null);
									return;
								} catch(Exception e) {
									p.e.a.d.g.k.a.b("BillingClient", new StringBuilder().append("Exception while launching billing flow: ; for sku: ").append(billingErrorMessage).append("; try to reconnect").toString());
									client.d.b.a_4.a(p.b.a.a.q.j, null);
									return;
								}

								p.b.a.a.e okResult = p.b.a.a.q.i;
								return;
							}
						}
					}
				}
				// Reached only by the early checks that set result. The submitted path returns
				// above.
				client.d.b.a_4.a(result, null);
			}
		}
	}

	public final r.a.j1 processPurchases(Set<? extends Purchase> purchases) {
		r.a.w_2 supervisorJob = b.b.h.a.h(null, 1, null);
		r.a.f0 dispatcher = r.a.r0.c;
		r.a.i0 coroutineScope = b.b.h.a.c(w.s.f.a.a_2.d((r.a.o1) supervisorJob, dispatcher));
		// Each call builds its own scope and keeps no reference to it, so the returned job is the
		// only handle on the run.
		return b.b.h.a.L0(coroutineScope, null, 0, new PurchaseProcessor(purchases, this, null), 3, null);
	}

	public final void queryPurchases() {
		Purchase.a purchasesResult = this.billingClient.b("inapp");
		w.u.c.k.d(purchasesResult, "billingClient.queryPurchases(BillingClient.SkuType.INAPP)");

		// The HashSet merges both queries, so a purchase returned by both is processed once under
		// Purchase.equals.
		HashSet<Purchase> purchases = new HashSet<>();
		List<Purchase> purchaseList = purchasesResult.a;
		Integer missingCount = null;
		// A null list is skipped, so processPurchases always gets a set, possibly empty. An empty
		// set still publishes null to purchaseData.
		if (purchaseList != null) {
			purchases.addAll(purchaseList);
		}

		List<Purchase> resultList = purchasesResult.a;
		String inAppLabel = "queryPurchasesAsync INAPP results: ";
		Integer count;
		if (resultList == null) {
			count = null;
		} else {
			count = resultList.size();
		}

		w.u.c.k.j(inAppLabel, count);
		// Subscriptions are read only when supported, and this check may also start a reconnect.
		if (this.isSubscriptionSupported()) {
			purchasesResult = this.billingClient.b("subs");
			w.u.c.k.d(purchasesResult, "billingClient.queryPurchases(BillingClient.SkuType.SUBS)");
			purchaseList = purchasesResult.a;
			if (purchaseList != null) {
				purchases.addAll(purchaseList);
			}

			resultList = purchasesResult.a;
			String subsLabel = "queryPurchasesAsync SUBS results: ";
			if (resultList == null) {
				count = missingCount;
			} else {
				count = resultList.size();
			}

			w.u.c.k.j(subsLabel, count);
		}

		this.processPurchases(purchases);
	}

	public final void querySkuDetailsAsync(String type, List<String> skuDetailsList) {
		String logMessage = new StringBuilder().append("querySkuDetailsAsync for ").append(type).append(" with ").append(skuDetailsList).toString();
		// Copied so later changes to the caller's list do not affect the request.
		ArrayList<String> skuList = new ArrayList<>(skuDetailsList);
		p.b.a.a.a baseClient = this.billingClient;

		SkuDetailsCallback callback = new SkuDetailsCallback(type, this);
		p.b.a.a.b_2 client = (p.b.a.a.b_2) baseClient;
		p.b.a.a.e result;

		if(!client.a()) {
			result = p.b.a.a.q.j;
		} else if(TextUtils.isEmpty(type)) {
			p.e.a.d.g.k.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
			result = p.b.a.a.q.e;
		} else {
			ArrayList<p.b.a.a.s> skuNameObjects = new ArrayList<>();

			// An empty SKU name throws instead of reaching the callback, and the whole request is
			// abandoned.
			for(String skuName : skuList) {
				if(TextUtils.isEmpty(skuName)) {
					throw new IllegalArgumentException("SKU must be set.");
				} else {
					skuNameObjects.add(new p.b.a.a.s(skuName));
				}
			}

			// A returned future ends the method without calling the callback here.
			Future future = (Future) client.e(new p.b.a.a.l(client, type, skuNameObjects, callback), 30000L, new p.b.a.a.v_2(callback));

			if(future != null) {
				return;
			}

			result = client.d();
		}

		callback.a(result, null);
	}

	@Override
	public List<a0.d<x.i0>> getCalls() {
		// Returns the live list, not a copy.
		return this.purchaseListeners;
	}

	@Override
	public a0.d<x.i0> enqueueWithHandlers(a0.d<x.i0> call, w.u.b.l<? super JSONObject, w.p_2> success, w.u.b.p_2<? super RequestError, ? super String, w.p_2> error) {
		p.e.a.e.a.A1(this, call, success, error);
		return call;
	}

	@Override
	public void reset() {
		Boolean falseValue = false;
		this.setupResult.h(3);
		this.purchaseData.h(null);
		this.purchaseInProgress.h(falseValue);
		this.purchaseInProgress.h(falseValue);
		List emptyList = w.r.j.g;
		this.purchasesLiveData.h(emptyList);
		this.skuDetailsLiveData.h(emptyList);
		// Afterwards, validation and pending updates find no state and skip every SKU until
		// entries are added again.
		this.skuStates.clear();
	}

	/**
	 * Linear scan comparing keys with k.a. Returns null when no key matches.
	 */
	public final StoreProduct getSkuState(String sku) {
		w.u.c.k.e(sku, "sku");

		StoreProduct storeProduct = null;
		for(Map.Entry<String, StoreProduct> entry : skuStates.entrySet()) {
			String key = entry.getKey();

			if(w.u.c.k.a(key, sku)) {
				return entry.getValue();
			}
		}
		return storeProduct;
	}

	@Override
	public a0.d<x.i0> enqueueWithHandler(a0.d<x.i0> call, w.u.b.l<? super JSONObject, w.p_2> success) {
		p.e.a.e.a.z1(this, call, success);
		return call;
	}

	/**
	 * After either setter runs, pendingState shows acknowledged || pendingPurchase.
	 */
	public static final class StoreProduct {
		public final ObservableValue<Boolean> pendingState;
		public final int state;
		public boolean acknowledged;
		public boolean pendingPurchase;
		public w.u.b.a<w.p_2> onAcknowledged;
		public final SkuDetails skuDetails;

		public StoreProduct(SkuDetails skuDetails, String type, int state) {
			w.u.c.k.e(skuDetails, "skuDetails");
			w.u.c.k.e(type, "type");
			this.skuDetails = skuDetails;
			this.state = state;
			this.pendingState = new ObservableValue<>(Boolean.FALSE);
		}

		public final void setPurchasePending(boolean pending) {
			this.skuDetails.d();
			this.pendingPurchase = pending;
			ObservableValue<Boolean> state = this.pendingState;

			if(this.acknowledged) {
				// An acknowledged product keeps pendingState true even when pending is cleared.
				pending = true;
			}

			state.h(pending);
		}

		public final void setAcknowledged(boolean acknowledged) {
			this.skuDetails.d();
			this.acknowledged = acknowledged;
			ObservableValue<Boolean> state = this.pendingState;
			// Clearing acknowledged falls back to the pending flag.
			if(!this.acknowledged) {
				acknowledged = this.pendingPurchase;
			}

			state.h(acknowledged);
		}
	}
}
