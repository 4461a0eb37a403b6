/*
 * Click listener that dismisses the dialog it was given, so any dismiss listener registered on
 * that dialog runs as well.
 */
package app.profile.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

}
