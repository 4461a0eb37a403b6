package app.store.tabs.credits;

import android.view.View;

import com.android.billingclient.api.SkuDetails;

import app.core.UserSession;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the Play purchase of one credits package; the billing client reports the result to
 * StoreProducts, which has the order validated before any credits are added.
 */
public final class CreditsPurchaseClickListener implements View.OnClickListener {
    public final UserSession user;
    public final CreditsFragment creditsFragment;
    public final SkuDetails skuDetails;

    public CreditsPurchaseClickListener(UserSession userSession, CreditsFragment creditsFragment, SkuDetails skuDetails) {
        this.user = userSession;
        this.creditsFragment = creditsFragment;
        this.skuDetails = skuDetails;
    }

    @Override
    public final void onClick(View view) {
        CreditsFragment this$0 = this.creditsFragment;
        // Throws if the fragment reference is null, before the billing flow starts.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        this.user.billing.launchBillingFlow(this$0.requireActivity(), this.skuDetails);
    }
}
