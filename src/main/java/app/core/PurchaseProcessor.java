package app.core;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

@w.s.j.a.e(c = "com.sample.community.GoogleBilling$processPurchases$1", f = "GoogleBilling.kt", l = {}, m = "invokeSuspend")
public final class PurchaseProcessor extends w.s.j.a.i implements w.u.b.p_2 {

	public final Set<Purchase> purchases;
	public final StoreProducts storeProducts;

	public PurchaseProcessor(Set<? extends Purchase> purchases, StoreProducts storeProducts, w.s.d<? super PurchaseProcessor> completion) {
		super(2, (w.s.d) completion);
		this.purchases = (Set<Purchase>) purchases;
		this.storeProducts = storeProducts;
	}

	@Override
	public Object f(Object scope, Object completion) {
		w.s.d continuation = (w.s.d) completion;
		PurchaseProcessor processor = new PurchaseProcessor(this.purchases, this.storeProducts, continuation);
		w.p_2 unit = w.p_2.a;
		processor.j(unit);
		return unit;
	}

	@Override
	public final w.s.d<w.p_2> d(Object value, w.s.d<?> completion) {
		return (w.s.d<w.p_2>) (w.s.d) new PurchaseProcessor(this.purchases, this.storeProducts, (w.s.d) completion);
	}

	@Override
	public final Object j(Object result) {
		try {
			b.b.h.a.w1(result);
			final HashSet<Purchase> set = new HashSet<>(this.purchases.size());
			final Set<Purchase> purchases = this.purchases;
			final StoreProducts storeProducts = this.storeProducts;
			for (final Purchase purchase : purchases) {
				// 1 = purchased, 2 = pending (purchase state 4)
				int n;
				// A missing purchaseState counts as 1, so only an explicit 4 is treated as
				// pending.
				if (purchase.c.optInt("purchaseState", 1) != 4) {
					n = 1;
				} else {
					n = 2;
				}
				if (n == 1) {
					final StoreProducts.StoreProduct state = storeProducts.skuStates.get(purchase.a());
					if (state != null) {
						state.setPurchasePending(false);
					}
					// A missing key counts as acknowledged. Unacknowledged purchases go to
					// validation and are neither published nor consumed in this run.
					if (purchase.c.optBoolean("acknowledged", true)) {
						set.add(purchase);
					} else {
						StoreProducts.validatePurchase(storeProducts, purchase);
					}
				} else {
					int pendingState;
					if (purchase.c.optInt("purchaseState", 1) != 4) {
						pendingState = 1;
					} else {
						pendingState = 2;
					}
					if (pendingState != 2) {
						continue;
					}
					w.u.c.k.j("Received a pending purchase of SKU: ", purchase.a());
					final StoreProducts.StoreProduct state2 = storeProducts.skuStates.get(purchase.a());
					// Pending purchases for SKUs without a state entry are ignored.
					if (state2 == null) {
						continue;
					}
					state2.setPurchasePending(true);
				}
			}
			final StoreProducts local = this.storeProducts;
			final ArrayList<Purchase> list = new ArrayList<>();
			final ArrayList<Purchase> list2 = new ArrayList<>();
			for (final Purchase purchase : set) {
				if (local.consumableSkus.contains(purchase.a())) {
					list.add(purchase);
					continue;
				}
				list2.add(purchase);
			}
			final int size = list.size();
			w.u.c.k.j("processPurchases consumables content ", size);
			final int size2 = list2.size();
			w.u.c.k.j("processPurchases non-consumables content ", size2);
			u.q.r_2<JSONObject> liveData;
			JSONObject jsonObject;
			// Only the first non-consumable in HashSet iteration order is published. With none,
			// null replaces any earlier value.
			if (true ^ list2.isEmpty()) {
				liveData = this.storeProducts.purchaseData;
				jsonObject = new JSONObject(list2.get(0).a);
			} else {
				liveData = this.storeProducts.purchaseData;
				jsonObject = null;
			}
			liveData.h(jsonObject);
			// Consumption starts only after purchaseData is set.
			for (final Purchase purchase2 : list) {
				StoreProducts.consumePurchase(local, purchase2);
			}
			return w.p_2.a;
		} catch (Throwable undeclared) {
			// Any failure, including a JSONException from parsing the published purchase,
			// propagates unwrapped.
			throw sneakyThrow(undeclared);
		}
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
