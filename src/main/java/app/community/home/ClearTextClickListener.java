/*
 * Click listener that empties the username filter field by setting its text to an empty string.
 */
package app.community.home;

import android.view.View;
import android.widget.EditText;

public final class ClearTextClickListener implements View.OnClickListener {
  public final EditText usernameFilter;

  @Override
  public final void onClick(View view) {
    this.usernameFilter.setText("");
  }

  public ClearTextClickListener(EditText editText) {
    this.usernameFilter = editText;
  }
}
