/*
 * Runs purchase handling as a coroutine body, launched by StoreProducts.processPurchases on an IO
 * scope. Each purchase either flags its SKU's StoreProduct as pending or, once out of the PENDING
 * state, goes to server validation if unacknowledged or joins a set if acknowledged. That set is
 * split by StoreProducts.consumableSkus. One non-consumable's JSON is posted to purchaseData, and
 * every consumable is consumed. All state it touches lives in the StoreProducts instance passed
 * in, which its billing callbacks also use.
 */
package app.core;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.sample.community.GoogleBilling$processPurchases$1", f = "GoogleBilling.kt", l = {}, m = "invokeSuspend")
public final class PurchaseProcessor extends SuspendLambda implements Function2<Object, Object, Object> {

	// Held as given and carried into each fresh instance that invoke() and create() build.
	public final Set<Purchase> purchases;
	public final StoreProducts storeProducts;

	public PurchaseProcessor(Set<? extends Purchase> purchases, StoreProducts storeProducts, Continuation<? super PurchaseProcessor> completion) {
		super(2, (Continuation) completion);
		this.purchases = (Set<Purchase>) purchases;
		this.storeProducts = storeProducts;
	}

	@Override
	public Object invoke(Object scope, Object completion) {
		Continuation continuation = (Continuation) completion;
		// Runs a new instance for the given completion right away with Unit as the prior result,
		// so this instance's fields are never resumed twice.
		PurchaseProcessor processor = new PurchaseProcessor(this.purchases, this.storeProducts, continuation);
		Unit unit = Unit.INSTANCE;
		processor.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> completion) {
		return (Continuation<Unit>) (Continuation) new PurchaseProcessor(this.purchases, this.storeProducts, (Continuation) completion);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		try {
			// Throws if the resumed result carries a failure; the body has no suspension points,
			// so this check runs once, at start.
			ResultKt.throwOnFailure(result);
			final HashSet<Purchase> set = new HashSet<>(this.purchases.size());
			final Set<Purchase> purchases = this.purchases;
			final StoreProducts storeProducts = this.storeProducts;
			for (final Purchase purchase : purchases) {
				// 1 = purchased, 2 = pending (purchase state 4)
				int n;
				// Any state other than PENDING, not only PURCHASED, takes the first branch.
				if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
					n = 1;
				} else {
					n = 2;
				}
				if (n == 1) {
					final StoreProducts.StoreProduct state = storeProducts.skuStates.get(purchase.getSku());
					if (state != null) {
						state.setPurchasePending(false);
					}
					// Only acknowledged purchases reach consumption or purchaseData below;
					// unacknowledged ones go to validatePurchase, which sends them to the server
					// instead.
					if (purchase.isAcknowledged()) {
						set.add(purchase);
					} else {
						StoreProducts.validatePurchase(storeProducts, purchase);
					}
				} else {
					int pendingState;
					if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
						pendingState = 1;
					} else {
						pendingState = 2;
					}
					if (pendingState != 2) {
						continue;
					}
					Intrinsics.stringPlus("Received a pending purchase of SKU: ", purchase.getSku());
					final StoreProducts.StoreProduct state2 = storeProducts.skuStates.get(purchase.getSku());
					if (state2 == null) {
						continue;
					}
					// A pending purchase only marks its SKU; it is neither validated nor consumed
					// here, and SKUs without a StoreProduct entry are skipped.
					state2.setPurchasePending(true);
				}
			}
			final StoreProducts local = this.storeProducts;
			final ArrayList<Purchase> list = new ArrayList<>();
			final ArrayList<Purchase> list2 = new ArrayList<>();
			for (final Purchase purchase : set) {
				// Membership is by SKU string, so any SKU missing from consumableSkus counts as
				// non-consumable.
				if (local.consumableSkus.contains(purchase.getSku())) {
					list.add(purchase);
					continue;
				}
				list2.add(purchase);
			}
			final int size = list.size();
			Intrinsics.stringPlus("processPurchases consumables content ", size);
			final int size2 = list2.size();
			Intrinsics.stringPlus("processPurchases non-consumables content ", size2);
			MutableLiveData<JSONObject> liveData;
			JSONObject jsonObject;
			// Because the source is a HashSet, with several non-consumables the one posted follows
			// hash order, not input order; with none, null is posted.
			if (true ^ list2.isEmpty()) {
				liveData = this.storeProducts.purchaseData;
				jsonObject = new JSONObject(list2.get(0).getOriginalJson());
			} else {
				liveData = this.storeProducts.purchaseData;
				jsonObject = null;
			}
			// postValue is used because this body runs on an IO dispatcher thread.
			liveData.postValue(jsonObject);
			for (final Purchase purchase2 : list) {
				// A purchase without a token makes consumePurchase throw, which skips the
				// remaining consumes and reaches the catch below.
				StoreProducts.consumePurchase(local, purchase2);
			}
			return Unit.INSTANCE;
		} catch (Throwable undeclared) {
			// Rethrows the same throwable unchanged; sneakyThrow never returns, so the throw only
			// satisfies the return path.
			throw sneakyThrow(undeclared);
		}
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
