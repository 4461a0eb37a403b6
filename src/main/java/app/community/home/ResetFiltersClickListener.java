package app.community.home;

import android.view.View;
import android.widget.EditText;

/**
 * Resets all filters on click; the username field is passed so it is reset along with the rest.
 */
public final class ResetFiltersClickListener implements View.OnClickListener {
  public final DimensionsController owner;
  public final EditText usernameFilter;

  @Override
  public final void onClick(View view) {
    // The work is done by the static resetFilters, which receives both the controller and the
    // username field captured at construction.
    DimensionsController.resetFilters(this.owner, this.usernameFilter);
  }

  public ResetFiltersClickListener(DimensionsController dimensionsController, EditText editText) {
    this.owner = dimensionsController;
    this.usernameFilter = editText;
  }
}
