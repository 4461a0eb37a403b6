/*
 * Closes the remove-block dialog from its left button; the dismissal fires BlockDismissListener,
 * which re-enables the row's remove button.
 */
package app.block.blocked;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public CancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");

        // No request is sent on this path.
        dialog.dismiss();
    }
}
