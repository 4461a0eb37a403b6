package app.ui.listener;

import android.view.View;

import com.mivonia.community.compound.SpinnerDropdown;

import u.b.c.e;
import u.b.c.n;

import w.u.c.k;

/**
 * Closes the given dialog on click; the clicked view itself is not used.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final e dialog;

    public DialogDismissListener(e alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        n alertDialog = this.dialog;
        int i = SpinnerDropdown.INITIAL_INDEX;
        k.e(alertDialog, "$dialog");
        alertDialog.dismiss();
    }
}
