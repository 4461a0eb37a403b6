package app.community.home;

import android.view.View;
import android.widget.EditText;

/**
 * Applies the username filter straight away on click, with no check against the input state.
 */
public final class UsernameFilterClickListener implements View.OnClickListener {
  public final DimensionsController owner;
  public final EditText usernameFilter;

  @Override
  public final void onClick(View view) {
    DimensionsController.resetFilters(this.owner, this.usernameFilter);
  }

  public UsernameFilterClickListener(DimensionsController dimensionsController, EditText editText) {
    this.owner = dimensionsController;
    this.usernameFilter = editText;
  }
}
