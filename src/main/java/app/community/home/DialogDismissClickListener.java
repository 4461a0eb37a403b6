/*
 * Click listener that dismisses the bottom sheet dialog it was built with; after a boost it serves
 * the close button.
 */
package app.community.home;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
  public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
  }

  public DialogDismissClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
    this.dialog = dialog;
  }
}
