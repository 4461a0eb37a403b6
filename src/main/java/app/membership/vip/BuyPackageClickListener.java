package app.membership.vip;

import android.view.View;

import com.android.billingclient.api.SkuDetails;

import app.core.UserSession;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the Play subscription purchase of one membership package; the billing client reports the
 * result to StoreProducts, which has the order validated before the session becomes VIP.
 */
public final class BuyPackageClickListener implements View.OnClickListener {
    public final UserSession user;
    public final MembershipFragment fragment;
    public final SkuDetails skuDetails;

    public BuyPackageClickListener(UserSession userSession, MembershipFragment membershipFragment, SkuDetails skuDetails) {
        this.user = userSession;
        this.fragment = membershipFragment;
        this.skuDetails = skuDetails;
    }

    @Override
    public final void onClick(View view) {
        MembershipFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // requireActivity throws IllegalStateException once the fragment is detached, so a late
        // click fails here instead of launching the billing flow.
        this.user.billing.launchBillingFlow(this$0.requireActivity(), this.skuDetails);
    }
}
