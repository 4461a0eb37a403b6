/*
 * Dismiss listener that re-enables its view whenever its dialog is dismissed, whatever caused the
 * dismissal. The Retrofit license dialog uses it to undo the disable done on click.
 */
package app.settings.listeners;

import android.content.DialogInterface;
import android.view.View;

import app.util.ViewUtils;

public final class ButtonResetOnDismissListener implements DialogInterface.OnDismissListener {
    public final View button;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ViewUtils.enable(button);
    }

    public ButtonResetOnDismissListener(View button) {
        this.button = button;
    }
}
