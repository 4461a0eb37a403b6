/*
 * Click handler that dismisses its captured dialog and ignores the clicked view. The ucrop license
 * dialog uses it for its cancel button.
 */
package app.settings.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ApplyDialogOkListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View button) {
        dialog.dismiss();
    }

    public ApplyDialogOkListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
