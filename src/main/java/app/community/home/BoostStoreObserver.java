/*
 * Observer registered on the boost sheet's busy flag that recomputes the boost button each time
 * the flag changes.
 */
package app.community.home;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.StoreProducts;
import app.base.viewmodel.ObservableValue;

public final class BoostStoreObserver implements androidx.lifecycle.Observer {
  public final ObservableValue isApiBuyingBoost;
  public final StoreProducts.StoreProduct storePackage;
  public final ConstraintLayout loadingLayout;
  public final DimensionsController owner;
  public final Button boostButton;

  @Override
  public final void onChanged(Object t) {
    // The emitted value is ignored; the button state comes from the captured product, flag,
    // loading layout and owner through the static updateBoostButton.
    DimensionsController.updateBoostButton(this.storePackage, this.isApiBuyingBoost, this.loadingLayout, this.owner, this.boostButton);
  }

  public BoostStoreObserver(StoreProducts.StoreProduct storePackage, ObservableValue observableValue, ConstraintLayout constraintLayout, DimensionsController dimensionsController, Button button) {
    this.storePackage = storePackage;
    this.isApiBuyingBoost = observableValue;
    this.loadingLayout = constraintLayout;
    this.owner = dimensionsController;
    this.boostButton = button;
  }
}
