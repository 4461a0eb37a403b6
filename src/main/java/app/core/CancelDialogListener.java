/*
 * Click listener with the same behavior as CancelDialogClickListener: any click dismisses the
 * captured AlertDialog; SendKissDialogClickListener attaches one to its cancel button.
 */
package app.core;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class CancelDialogListener implements View.OnClickListener {
    public final AlertDialog $dialog;

    public CancelDialogListener(AlertDialog alertDialog) {
        this.$dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertDialog alertDialog = this.$dialog;
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        alertDialog.dismiss();
    }
}
