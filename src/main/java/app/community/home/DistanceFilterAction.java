/*
 * Kotlin four-argument lambda that receives previous and new positions and values. It updates the
 * distance label and stores the distance in the view model through setPostalCode. In both branches
 * it then refreshes the list with updateFilter(null). An unset viewModel throws
 * UninitializedPropertyAccessException.
 */
package app.community.home;

import android.widget.TextView;

import com.mivonia.community.R;

import kotlin.jvm.internal.Intrinsics;

public final class DistanceFilterAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
  public final TextView distanceView;
  public final DimensionsController owner;

  @Override
  public Object invoke(Object p1, Object p2, Object p3, Object p4) {
    // The generic entry point unboxes the four Numbers and returns Unit; only the new position and
    // value are used.
    invoke(((Number) p1).intValue(), ((Number) p2).intValue(), ((Number) p3).intValue(), ((Number) p4).intValue());
    return kotlin.Unit.INSTANCE;
  }

  public final void invoke(int previousPosition, int position, int previousValue, int value) {
    String str;
    // Position 25 selects the maximum distance
    if (position == 25) {
      this.distanceView.setText(this.owner.getString(R.string.home_filter_max_distance_format));
      DimensionsViewModel dimensionsViewModel = this.owner.viewModel;
      if (dimensionsViewModel != null) {
        // The maximum is stored as the string 50000, while the label shows the max-distance text
        // instead of a number.
        str = "50000";
        dimensionsViewModel.setPostalCode(str);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
      }
    } else {
      // Example: position 10 with value 40 shows 40 through updateDistanceText and stores "40".
      DimensionsController.updateDistanceText(this.owner, this.distanceView, String.valueOf(value));
      DimensionsViewModel dimensionsViewModel2 = this.owner.viewModel;
      if (dimensionsViewModel2 != null) {
        str = String.valueOf(value);
        dimensionsViewModel2.setPostalCode(str);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
      }
    }
    this.owner.updateFilter(null);
  }

  public DistanceFilterAction(TextView textView, DimensionsController dimensionsController) {
    super(4);
    this.distanceView = textView;
    this.owner = dimensionsController;
  }
}
