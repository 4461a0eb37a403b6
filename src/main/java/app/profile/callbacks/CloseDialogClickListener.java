/*
 * Click handler for a view inside a dialog that dismisses the AlertDialog it was built with; the
 * clicked view is ignored, and a null dialog fails the null check at click time.
 */
package app.profile.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View it) {
        AppCompatDialog $dialog = this.dialog;
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        $dialog.dismiss();
    }

    public CloseDialogClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }
}
