/*
 * Click handler that dismisses its captured dialog. The clicked view is not read, so one instance
 * can serve any view.
 */
package app.settings.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ApplyDialogCloseListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View button) {
        dialog.dismiss();
    }

    public ApplyDialogCloseListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
