/*
 * Rebuilds the credits package list each time the billing purchases list changes. It first
 * detaches the rows from the previous build, then shows a no-packages message for an empty list.
 * Otherwise it inflates one row per product whose state is not -1. Each row gets a title from the
 * state value, a formatted price, a purchase click listener and two observers that keep its buy
 * button state current. Rows are inserted so prices run from highest to lowest, with packagePrices
 * mirroring the layout order.
 */
package app.store.tabs.credits;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.SkuDetails;
import com.mivonia.community.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.core.StoreProducts;
import app.core.UserSession;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class CreditsPackagesObserver implements Observer {
    public final ProgressBar loadingIndicator;
    public final CreditsFragment creditsFragment;
    public final TextView textNoPackages;
    public final LinearLayout packagesLayout;

    public CreditsPackagesObserver(ProgressBar progressBar, CreditsFragment creditsFragment, TextView textView, LinearLayout linearLayout) {
        this.loadingIndicator = progressBar;
        this.creditsFragment = creditsFragment;
        this.textNoPackages = textView;
        this.packagesLayout = linearLayout;
    }

    @Override
    public final void onChanged(Object obj) {
        ProgressBar loading = this.loadingIndicator;
        CreditsFragment this$0 = this.creditsFragment;
        TextView textNoPackages = this.textNoPackages;
        LinearLayout packagesLayout = this.packagesLayout;
        List<StoreProducts.StoreProduct> list = (List) obj;
        Intrinsics.checkNotNullParameter(loading, "$loading");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(textNoPackages, "$textNoPackages");
        // Hidden on every emission, including an empty list, since any answer ends the initial
        // load.
        ViewUtils.hide(loading);
        Iterable<View> values = this$0.packageViews.values();
        Intrinsics.checkNotNullExpressionValue(values, "packages.values");
        // Old rows are removed from their parent before the map is cleared, so a repeated emission
        // does not duplicate rows on screen.
        for (View it : values) {
            Intrinsics.checkNotNullExpressionValue(it, "view");
            ViewUtils.removeFromParent(it);
        }
        this$0.packageViews.clear();
        Intrinsics.checkNotNullExpressionValue(list, "it");
        if (list.size() > 0) {
            ViewUtils.hide(textNoPackages);
            // Reset together with the cleared rows, so indices in packagePrices line up with the
            // children the loop adds.
            this$0.packagePrices = new ArrayList();
            for (StoreProducts.StoreProduct storePackage : list) {
                // Products with state -1 get no row and no entry in packagePrices.
                if (storePackage.state != -1) {
                    UserSession user = this$0.user;
                    Intrinsics.checkNotNullExpressionValue(packagesLayout, "layoutCreditsPackages");
                    LayoutInflater layoutInflater = this$0.getLayoutInflater();

                    View creditsPackage = layoutInflater.inflate(R.layout.layout_credits_package, null);
                    SkuDetails skuDetails = storePackage.skuDetails;
                    String sku = skuDetails.getSku();
                    Intrinsics.checkNotNullExpressionValue(sku, "skuDetails.sku");
                    Intrinsics.checkNotNullExpressionValue(creditsPackage, "creditsPackage");
                    // Tracked by SKU so the next emission can remove this row.
                    this$0.packageViews.put(sku, creditsPackage);

                    ConstraintLayout constraintLayout = (ConstraintLayout) creditsPackage.findViewById(R.id.button_buy_credits);
                    // The button depends on two LiveData sources, so one observer per source is
                    // registered, and both feed the same update.
                    user.billing.isLoading.observe(this$0.getViewLifecycleOwner(), new CreditsBuyStateListener(user, storePackage, constraintLayout));
                    storePackage.pendingState.observe(this$0.getViewLifecycleOwner(), new CreditsBuyStateObserver(user, storePackage, constraintLayout));
                    TextView textTitle = (TextView) creditsPackage.findViewById(R.id.text_package_value);
                    textTitle.setText(this$0.getResources().getString(R.string.sku_msd_credits_title, storePackage.state));
                    DecimalFormat df = new DecimalFormat("#.##");
                    df.setRoundingMode(RoundingMode.HALF_EVEN);
                    // swap the price's decimal mark for the user's decimal separator
                    String separator = ".";
                    String price;
                    String replacement;
                    // EUR prices are rebuilt from micros: 4990000 becomes 4.99, and "#.##" gives
                    // "4.99€" where the format uses a dot. 5000000 becomes "5€" because trailing
                    // zeros are dropped. The final replace then swaps the dot for the user's
                    // separator, giving "4,99€" when that separator is a comma.
                    if (Intrinsics.areEqual(skuDetails.getPriceCurrencyCode(), "EUR")) {
                        price = Intrinsics.stringPlus(df.format(Float.valueOf(skuDetails.getPriceAmountMicros() / 1000000.0f)), "€");
                        replacement = user.decimalSeparator();
                    } else {
                        String skuPrice = skuDetails.getPrice();
                        Intrinsics.checkNotNullExpressionValue(skuPrice, "skuDetails.price");
                        price = kotlin.text.StringsKt.replace(skuPrice, ".", user.decimalSeparator(), false);
                        replacement = user.decimalSeparator();
                        // Other currencies use the store's formatted price string. Dots are
                        // replaced with the user's separator here, and commas are replaced with it
                        // in the shared replace below.
                        separator = ",";
                    }
                    String cost = kotlin.text.StringsKt.replace(price, separator, replacement, false);
                    ((TextView) creditsPackage.findViewById(R.id.text_package_cost)).setText(cost);

                    CreditsPurchaseClickListener listener = new CreditsPurchaseClickListener(user, this$0, skuDetails);
                    constraintLayout.setOnClickListener(listener);

                    // insert after every package that costs more, keeping prices in descending order
                    int size = this$0.packagePrices.size();
                    int index = 0;
                    if (size > 0) {
                        int position = 0;
                        while (true) {
                            int next = position + 1;
                            // The insertion index counts how many earlier prices are strictly
                            // higher. With [5, 3, 1] and a new price of 2, the index is 2, giving
                            // [5, 3, 2, 1]. An equal price is not counted, so the new row lands
                            // before existing rows at the same price. The layout index matches
                            // only while the layout holds no other children ahead of the rows.
                            if (skuDetails.getPriceAmountMicros() < this$0.packagePrices.get(position).longValue()) {
                                index++;
                            }
                            if (next >= size) {
                                break;
                            } else {
                                position = next;
                            }
                        }
                    }
                    packagesLayout.addView(creditsPackage, index);
                    this$0.packagePrices.add(index, Long.valueOf(skuDetails.getPriceAmountMicros()));
                }
            }
            return;
        }
        // Reached only for an empty list.
        ViewUtils.fadeIn(textNoPackages);
    }
}
