/*
 * Refreshes the boost purchase button whenever the observed boolean changes. It hands the captured
 * store product, purchase-in-progress value, layout, controller and button to
 * DimensionsController.updateBoostButton. The delivered boolean is never read, so the button's
 * state comes entirely from those captured objects at the moment of the change.
 */
package app.community.home;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.StoreProducts;
import app.base.viewmodel.ObservableValue;

public final class StorePurchaseObserver implements androidx.lifecycle.Observer {
    public final StoreProducts.StoreProduct storePackage;
    public final ObservableValue buyingBoostFlag;
    public final ConstraintLayout layout;
    public final DimensionsController owner;
    public final Button button;

    public StorePurchaseObserver(StoreProducts.StoreProduct product, ObservableValue value, ConstraintLayout constraintLayout, DimensionsController dimensionsController, Button button2) {
        this.storePackage = product;
        this.buyingBoostFlag = value;
        this.layout = constraintLayout;
        this.owner = dimensionsController;
        this.button = button2;
    }

    @Override
    public final void onChanged(Object obj) {
        StoreProducts.StoreProduct storeProduct = this.storePackage;
        ObservableValue observableValue = this.buyingBoostFlag;
        ConstraintLayout constraintLayout = this.layout;
        DimensionsController dimensionsController = this.owner;
        Button button2 = this.button;
        Boolean bool = (Boolean) obj;
        // The store product, the observable value and the controller must be non-null, or the
        // Kotlin checks throw before updateBoostButton runs; the layout and the button are not
        // checked here.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storeProduct, "$storePackage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observableValue, "$isApiBuyingBoost");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dimensionsController, "this$0");
        DimensionsController.updateBoostButton(storeProduct, observableValue, constraintLayout, dimensionsController, button2);
    }
}
