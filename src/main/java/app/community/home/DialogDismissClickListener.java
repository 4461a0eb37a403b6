package app.community.home;

import android.view.View;

/**
 * Closes the given bottom sheet dialog on click.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
  public final p.e.a.e.h.d dialog;

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
  }

  public DialogDismissClickListener(p.e.a.e.h.d dialog) {
    this.dialog = dialog;
  }
}
