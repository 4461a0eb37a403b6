/*
 * Click listener that reruns the filter with updateFilter(null), the same call made after a
 * distance change.
 */
package app.community.home;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
  public final DimensionsController owner;

  @Override
  public final void onClick(View view) {
    this.owner.updateFilter(null);
  }

  public RefreshClickListener(DimensionsController dimensionsController) {
    this.owner = dimensionsController;
  }
}
