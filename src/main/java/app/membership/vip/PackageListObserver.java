/*
 * Rebuilds the list of VIP package rows each time the product list changes. It hides the loading
 * bar and detaches the previous rows. For each StoreProduct it inflates a row, fills in the title,
 * the per-month cost and the full price, and binds the buy button to the billing loading flag and
 * to a BuyPackageClickListener. Each row is inserted so the rows stay in order of price from high
 * to low, and the fragment's prices list follows the same order. An empty list fades in the
 * no-packages text instead.
 */
package app.membership.vip;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.StoreProducts;
import app.core.UserSession;

import com.android.billingclient.api.SkuDetails;
import com.mivonia.community.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.ViewUtils;
import androidx.lifecycle.Observer;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PackageListObserver implements Observer {
    public final ProgressBar loading;
    public final MembershipFragment fragment;
    public final TextView textNoPackages;
    public final LinearLayout layoutPackages;

    public PackageListObserver(ProgressBar loading, MembershipFragment fragment, TextView textNoPackages,
                               LinearLayout layoutPackages) {
        this.loading = loading;
        this.fragment = fragment;
        this.textNoPackages = textNoPackages;
        this.layoutPackages = layoutPackages;
    }

    @Override
    public final void onChanged(Object obj) {
        ProgressBar $loading = this.loading;
        MembershipFragment this$0 = this.fragment;
        TextView $textNoPackages = this.textNoPackages;
        LinearLayout $layoutPackages = this.layoutPackages;
        List it = (List) obj;
        Intrinsics.checkNotNullParameter($loading, "$loading");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($textNoPackages, "$textNoPackages");
        Intrinsics.checkNotNullParameter($layoutPackages, "$layoutPackages");
        ViewUtils.hide($loading);
        // Removing the old rows first means a repeated emission does not leave duplicate rows in
        // the layout.
        for (View view : this$0.packages.values()) {
            Intrinsics.checkNotNullExpressionValue(view, "view");
            ViewUtils.removeFromParent(view);
        }
        this$0.packages.clear();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it.size() > 0) {
            ViewUtils.hide($textNoPackages);
            // prices is recreated on each emission and is filled in the same order as the rows
            // inserted below.
            this$0.prices = new ArrayList();
            for (StoreProducts.StoreProduct entry : (List<StoreProducts.StoreProduct>) it) {
                UserSession user = this$0.user;
                final View creditsPackage = this$0.getLayoutInflater().inflate(R.layout.layout_membership_package, null);
                SkuDetails skuDetails = entry.skuDetails;
                Map packages = this$0.packages;
                String d2 = skuDetails.getSku();
                Intrinsics.checkNotNullExpressionValue(d2, "skuDetails.sku");
                Intrinsics.checkNotNullExpressionValue(creditsPackage, "creditsPackage");
                // If a sku appears twice, the second row replaces the first in the map, but both
                // rows stay in the layout.
                packages.put(d2, creditsPackage);
                // state is treated as a number of months. A value of 1 selects the singular title,
                // and any other value is formatted into the x-months title.
                int subscriptionPeriod = entry.state;
                Resources resources = this$0.getResources();
                String value = subscriptionPeriod == 1 ? resources.getString(R.string.sku_msd_vip_month_title) : resources.getString(R.string.sku_msd_vip_x_months_title, subscriptionPeriod);
                Intrinsics.checkNotNullExpressionValue(value, "if (subscriptionPeriod == 1)\n            resources.getString(R.string.sku_msd_vip_month_title)\n        else\n            resources.getString(R.string.sku_msd_vip_x_months_title, subscriptionPeriod)");
                ((TextView) creditsPackage.findViewById(R.id.text_package_value)).setText(value);
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                decimalFormat.setRoundingMode(RoundingMode.HALF_EVEN);
                DecimalFormat decimalFormat2 = new DecimalFormat("#.##");
                decimalFormat2.setRoundingMode(RoundingMode.CEILING);
                View findViewById = creditsPackage.findViewById(R.id.text_package_cost);
                Intrinsics.checkNotNullExpressionValue(findViewById, "creditsPackage.findViewById(R.id.text_package_cost)");
                TextView textPackageCost = (TextView) findViewById;
                // A per-month cost is shown only for a positive month count. Zero or a negative
                // count hides both the per-month label and the cost.
                if (subscriptionPeriod > 0) {
                    // Price per month, from the total price in micros
                    float f2 = ((float) (skuDetails.getPriceAmountMicros() / subscriptionPeriod)) / 1000000.0f;
                    List list = StringsKt.split(String.valueOf(f2), new char[]{'.'}, false, 0);
                    // A float whose text has exactly two decimals is used as it is, for example
                    // 29.99. Otherwise the CEILING format rounds up to at most two decimals, for
                    // example 59,990,000 micros over 6 months gives 9.998333, which shows as 10.
                    String string4 = list.size() == 2 && ((String) list.get(1)).length() == 2 ? String.valueOf(f2) : decimalFormat2.format(f2);
                    String string5 = skuDetails.getPriceCurrencyCode();
                    // EUR appends €, USD puts $ in front, and any other currency appends its code.
                    // Every '.' then becomes the user's decimal separator.
                    String costString = StringsKt.replace(Intrinsics.areEqual(string5, "EUR") ? Intrinsics.stringPlus(string4, "€") : Intrinsics.areEqual(string5, "USD") ? Intrinsics.stringPlus("$", string4) : Intrinsics.stringPlus(string4, skuDetails.getPriceCurrencyCode()), ".", user.decimalSeparator(), false);
                    textPackageCost.setText(costString);
                } else {
                    View findViewById2 = creditsPackage.findViewById(R.id.text_package_per_month);
                    Intrinsics.checkNotNullExpressionValue(findViewById2, "creditsPackage.findViewById<TextView>(R.id.text_package_per_month)");
                    ViewUtils.hide(findViewById2);
                    ViewUtils.hide(textPackageCost);
                }
                // For EUR the full price is rebuilt from micros with HALF_EVEN rounding, so
                // 59,990,000 shows as 59.99€. Other currencies keep the store's formatted price,
                // with both '.' and ',' replaced by the separator.
                if (Intrinsics.areEqual(skuDetails.getPriceCurrencyCode(), "EUR")) {
                    String string6 = decimalFormat.format(Float.valueOf(((float) skuDetails.getPriceAmountMicros()) / 1000000.0f));
                    value = StringsKt.replace(Intrinsics.stringPlus(string6, "€"), ".", user.decimalSeparator(), false);
                } else {
                    String a2 = skuDetails.getPrice();
                    Intrinsics.checkNotNullExpressionValue(a2, "skuDetails.price");
                    value = StringsKt.replace(StringsKt.replace(a2, ".", user.decimalSeparator(), false), ",", user.decimalSeparator(), false);
                }
                ((TextView) creditsPackage.findViewById(R.id.text_package_year)).setText(this$0.getString(R.string.membership_package_year_cost, value));
                ConstraintLayout buyCredits = (ConstraintLayout) creditsPackage.findViewById(R.id.button_buy_credits);
                // Every row observes the same isLoading flag, so all buy buttons are disabled
                // together while it is true.
                user.billing.isLoading.observe(this$0.getViewLifecycleOwner(), new BuyButtonVisibilityObserver(buyCredits));
                buyCredits.setOnClickListener(new BuyPackageClickListener(user, this$0, skuDetails));
                // Position among the packages already shown: after every package with a higher price
                int size = this$0.prices.size();
                int packageIndex = 0;
                if (size > 0) {
                    int i = 0;
                    do {
                        int i2 = i;
                        i++;
                        // Only strictly higher prices move the index. With shown prices [30, 20,
                        // 10] and a new price of 15, the index is 2. A new 20 lands at index 1, in
                        // front of the existing 20.
                        if (skuDetails.getPriceAmountMicros() < this$0.prices.get(i2).longValue()) {
                            packageIndex++;
                        }
                        if (i >= size) {
                            break;
                        }
                    } while (true);
                }
                $layoutPackages.addView(creditsPackage, packageIndex);
                // The price is stored at the row's index, which keeps prices in step with the
                // layout for the next insertion.
                this$0.prices.add(packageIndex, Long.valueOf(skuDetails.getPriceAmountMicros()));
            }
            return;
        }
        ViewUtils.fadeIn($textNoPackages);
    }
}
