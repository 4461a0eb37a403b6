/*
 * Refreshes the boost purchase button each time the observed boolean changes. It passes the store
 * product, the purchase-in-progress value, the layout, the controller and the button to
 * DimensionsController.updateBoostButton. The observed value is cast but never read: the change
 * only triggers the refresh, and updateBoostButton works from the objects captured here.
 */
package app.community.home;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.StoreProducts;
import app.base.viewmodel.ObservableValue;

public final class BoostPurchaseObserver implements androidx.lifecycle.Observer {
    public final StoreProducts.StoreProduct storePackage;
    public final ObservableValue buyingBoostFlag;
    public final ConstraintLayout layout;
    public final DimensionsController owner;
    public final Button button;

    public BoostPurchaseObserver(StoreProducts.StoreProduct product, ObservableValue value, ConstraintLayout constraintLayout, DimensionsController dimensionsController, Button button2) {
        this.storePackage = product;
        this.buyingBoostFlag = value;
        this.layout = constraintLayout;
        this.owner = dimensionsController;
        this.button = button2;
    }

    @Override
    public final void onChanged(Object obj) {
        StoreProducts.StoreProduct product = this.storePackage;
        ObservableValue observableValue = this.buyingBoostFlag;
        ConstraintLayout constraintLayout = this.layout;
        DimensionsController dimensionsController = this.owner;
        Button button2 = this.button;
        Boolean bool = (Boolean) obj;
        // The product, the observable value and the controller must be non-null, or the Kotlin
        // check throws before the button is updated; the layout and the button are passed on
        // without a check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "$storePackage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observableValue, "$isApiBuyingBoost");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dimensionsController, "this$0");
        DimensionsController.updateBoostButton(product, observableValue, constraintLayout, dimensionsController, button2);
    }
}
