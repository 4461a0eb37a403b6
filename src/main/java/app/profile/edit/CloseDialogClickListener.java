/*
 * Closes the given dialog when the view it is attached to is clicked, with no other effect on the
 * screen.
 */
package app.profile.edit;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CloseDialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public CloseDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
