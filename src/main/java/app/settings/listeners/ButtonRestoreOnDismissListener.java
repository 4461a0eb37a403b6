/*
 * Dismiss listener that re-enables the stored view whenever its dialog is dismissed. The dialog
 * passed to onDismiss is ignored, so one instance could be attached to any dialog.
 */
package app.settings.listeners;

import android.content.DialogInterface;
import android.view.View;

import app.util.ViewUtils;

public final class ButtonRestoreOnDismissListener implements DialogInterface.OnDismissListener {
    public final View button;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ViewUtils.enable(button);
    }

    public ButtonRestoreOnDismissListener(View button) {
        this.button = button;
    }
}
