package app.store.tabs.credits;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.StoreProducts;
import app.core.UserSession;

import u.q.s;

import w.u.c.k;

/**
 * Registered on a package's pendingState; the emitted value is ignored and the state is recomputed
 * by updateBuyState.
 */
public final class CreditsBuyStateObserver implements s {
    public final UserSession user;
    public final StoreProducts.StoreProduct storePackage;
    public final ConstraintLayout buyButton;

    public CreditsBuyStateObserver(UserSession userSession, StoreProducts.StoreProduct storeProduct, ConstraintLayout constraintLayout) {
        this.user = userSession;
        this.storePackage = storeProduct;
        this.buyButton = constraintLayout;
    }

    @Override
    public final void a(Object obj) {
        UserSession user = this.user;
        StoreProducts.StoreProduct storePackage = this.storePackage;
        ConstraintLayout buyButton = this.buyButton;
        Boolean value = (Boolean) obj;
        k.e(user, "$user");
        k.e(storePackage, "$storePackage");
        CreditsFragment.updateBuyState(user, storePackage, buyButton);
    }
}
