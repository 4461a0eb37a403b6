/*
 * Click handler that dismisses one stored alert dialog. The clicked view is ignored, so any view
 * this is attached to closes the same dialog.
 */
package app.ui.listener;

import android.view.View;

import com.mivonia.community.compound.SpinnerDropdown;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog alertDialog = this.dialog;
        int i = SpinnerDropdown.INITIAL_INDEX;
        // A null dialog is accepted by the constructor and only throws here, when a click happens.
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        alertDialog.dismiss();
    }
}
