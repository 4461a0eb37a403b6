/*
 * Click listener that dismisses the AlertDialog given at construction, whatever view was clicked;
 * the dialog is null-checked on every click before dismissal.
 */
package app.core;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class CancelDialogClickListener implements View.OnClickListener {
    public final AlertDialog $dialog;

    public CancelDialogClickListener(AlertDialog alertDialog) {
        this.$dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertDialog alertDialog = this.$dialog;
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        alertDialog.dismiss();
    }
}
