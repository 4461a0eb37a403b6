/*
 * Click listener that opens the sort spinner's dropdown by simulating a click on its dropdown
 * layout.
 */
package app.community.home;

import android.view.View;
import android.view.ViewGroup;

import com.mivonia.community.compound.SpinnerDropdown;

import kotlin.jvm.internal.Intrinsics;

public final class SortSpinnerClickListener implements View.OnClickListener {
  public final DimensionsController owner;

  @Override
  public final void onClick(View view) {
    SpinnerDropdown spinner = this.owner.sortFilterSpinner;
    // An unset spinner throws UninitializedPropertyAccessException; a null dropdown layout makes
    // the click do nothing.
    if (spinner == null) {
      Intrinsics.throwUninitializedPropertyAccessException("sortFilterSpinner");
      throw null;
    }
    ViewGroup group = spinner.dropdownLayout;
    if (group != null) {
      group.performClick();
    }
  }

  public SortSpinnerClickListener(DimensionsController dimensionsController) {
    this.owner = dimensionsController;
  }
}
