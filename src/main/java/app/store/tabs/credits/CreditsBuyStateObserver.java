/*
 * Observer that is registered on one product's pendingState LiveData for its credits package row.
 * Whatever the new boolean is, it recomputes that row's buy button state from the current loading
 * and pending values.
 */
package app.store.tabs.credits;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.StoreProducts;
import app.core.UserSession;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class CreditsBuyStateObserver implements Observer {
    public final UserSession user;
    public final StoreProducts.StoreProduct storePackage;
    public final ConstraintLayout buyButton;

    public CreditsBuyStateObserver(UserSession userSession, StoreProducts.StoreProduct storeProduct, ConstraintLayout constraintLayout) {
        this.user = userSession;
        this.storePackage = storeProduct;
        this.buyButton = constraintLayout;
    }

    @Override
    public final void onChanged(Object obj) {
        UserSession user = this.user;
        StoreProducts.StoreProduct storePackage = this.storePackage;
        ConstraintLayout buyButton = this.buyButton;
        Boolean value = (Boolean) obj;
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullParameter(storePackage, "$storePackage");
        // Delegates for the same reason as the isLoading listener: the button state depends on
        // both flags together, not on the one that changed.
        CreditsFragment.updateBuyState(user, storePackage, buyButton);
    }
}
