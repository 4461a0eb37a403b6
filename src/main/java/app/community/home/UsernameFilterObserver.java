/*
 * Observer on an Integer that resets all filters, the username field included, when the value
 * equals the main view model's selectedTab and is 0.
 */
package app.community.home;

import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class UsernameFilterObserver implements androidx.lifecycle.Observer {
  public final DimensionsController owner;
  public final EditText usernameFilter;

  @Override
  public final void onChanged(Object t) {
    Integer value = (Integer) t;
    // Apply the filter only when the value matches the input state and is zero
    if (Intrinsics.areEqual(value, this.owner.mainViewModel.selectedTab) && value != null && value.intValue() == 0) {
      DimensionsController.resetFilters(this.owner, this.usernameFilter);
    }
  }

  public UsernameFilterObserver(DimensionsController dimensionsController, EditText editText) {
    this.owner = dimensionsController;
    this.usernameFilter = editText;
  }
}
