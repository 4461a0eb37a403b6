/*
 * Click handler that dismisses the AlertDialog it was built with; it ignores the clicked view, so
 * it can be attached to any button of that dialog.
 */
package app.login;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class LoginDialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public LoginDialogDismissClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
