/*
 * Enables the given layout again when a dialog closes, whether it was closed by a button, a back
 * press or a touch outside.
 */
package app.profile.edit;

import android.content.DialogInterface;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EnableViewOnDismissListener implements DialogInterface.OnDismissListener {

    public final ConstraintLayout buttonView;

    public EnableViewOnDismissListener(ConstraintLayout buttonView) {
        this.buttonView = buttonView;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        buttonView.setEnabled(true);
    }
}
