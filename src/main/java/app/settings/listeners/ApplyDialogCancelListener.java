/*
 * Click handler that closes the dialog it was built with. The clicked view is ignored, so any
 * button in that dialog can use it.
 */
package app.settings.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ApplyDialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View button) {
        dialog.dismiss();
    }

    public ApplyDialogCancelListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
