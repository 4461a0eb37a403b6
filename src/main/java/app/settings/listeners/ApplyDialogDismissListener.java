/*
 * Click handler that dismisses the dialog given to its constructor. The Retrofit license dialog
 * uses it for its cancel button.
 */
package app.settings.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ApplyDialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View button) {
        dialog.dismiss();
    }

    public ApplyDialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
