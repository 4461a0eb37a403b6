/*
 * Dismisses the AlertDialog it was built with when clicked. Dismissing runs the dialog's
 * OnDismissListener, so any re-enabling of an opener button set there still happens.
 */
package app.settings.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        AppCompatDialog appCompatDialog = this.dialog;
        Intrinsics.checkNotNullParameter(appCompatDialog, "$dialog");
        appCompatDialog.dismiss();
    }

    public DialogCloseClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }
}
