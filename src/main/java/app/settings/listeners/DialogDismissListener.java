/*
 * Click handler that dismisses the dialog passed to its constructor. The clicked view is unused,
 * so it fits any button in that dialog.
 */
package app.settings.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View button) {
        dialog.dismiss();
    }

    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
