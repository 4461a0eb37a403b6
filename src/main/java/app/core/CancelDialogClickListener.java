package app.core;

import android.view.View;

import u.b.c.AlertDialog;
import w.u.c.Intrinsics;

/**
 * Only closes the captured dialog. Nothing else runs, and the clicked view is not used.
 */
public final class CancelDialogClickListener implements View.OnClickListener {
    public final AlertDialog $dialog;

    public CancelDialogClickListener(AlertDialog alertDialog) {
        this.$dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertDialog alertDialog = this.$dialog;
        Intrinsics.e(alertDialog, "$dialog");
        alertDialog.dismiss();
    }
}
