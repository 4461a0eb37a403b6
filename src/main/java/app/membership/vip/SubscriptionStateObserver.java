/*
 * Reacts to a Boolean that says whether subscriptions are supported. When it is true, it hides the
 * no-subscriptions text and registers two observers tied to the fragment's view lifecycle.
 * PurchaseDataObserver watches the billing purchase data and is given the loading bar, the package
 * layout and the already-VIP text. PackageListObserver watches the sku details and builds the
 * package rows. When it is false, it only fades in the no-subscriptions text, so no package list
 * is built. The held views are kept only to pass them on to those observers.
 */
package app.membership.vip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivonia.community.R;

import app.util.ViewUtils;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionStateObserver implements Observer {

    public final TextView textNoSubscriptions;
    public final View root;
    public final MembershipFragment fragment;
    public final ProgressBar loading;
    public final LinearLayout layoutPackages;
    public final TextView textNoPackages;

    public SubscriptionStateObserver(TextView textNoSubscriptions, View root,
                                     MembershipFragment fragment, ProgressBar loading,
                                     LinearLayout layoutPackages,
                                     TextView textNoPackages) {
        this.textNoSubscriptions = textNoSubscriptions;
        this.root = root;
        this.fragment = fragment;
        this.loading = loading;
        this.layoutPackages = layoutPackages;
        this.textNoPackages = textNoPackages;
    }

    @Override
    public final void onChanged(Object obj) {
        TextView $textNoSubscriptions = this.textNoSubscriptions;
        View $root = this.root;
        MembershipFragment this$0 = this.fragment;
        ProgressBar $loading = this.loading;
        LinearLayout $layoutPackages = this.layoutPackages;
        TextView $textNoPackages = this.textNoPackages;
        // Unboxing happens first, so a null emission throws before any of the checks below run.
        boolean supportsSubscriptions = (Boolean) obj;
        Intrinsics.checkNotNullParameter($textNoSubscriptions, "$textNoSubscriptions");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($loading, "$loading");
        Intrinsics.checkNotNullParameter($layoutPackages, "$layoutPackages");
        Intrinsics.checkNotNullParameter($textNoPackages, "$textNoPackages");
        Intrinsics.checkNotNullExpressionValue(supportsSubscriptions, "supportsSubscriptions");
        if (supportsSubscriptions) {
            ViewUtils.hide($textNoSubscriptions);
            View findViewById = $root.findViewById(R.id.text_already_vip);
            Intrinsics.checkNotNullExpressionValue(findViewById, "root.findViewById(R.id.text_already_vip)");
            TextView alreadyVip = (TextView) findViewById;
            // Each true emission registers a fresh pair of observers. Because they are tied to the
            // view lifecycle owner, LiveData removes them when that view is destroyed.
            this$0.user.billing.purchaseData.observe(this$0.getViewLifecycleOwner(), new PurchaseDataObserver($loading, this$0, $layoutPackages, alreadyVip));
            this$0.user.billing.skuDetailsLiveData.observe(this$0.getViewLifecycleOwner(), new PackageListObserver($loading, this$0, $textNoPackages, $layoutPackages));
            return;
        }
        ViewUtils.fadeIn($textNoSubscriptions);
    }
}
