package app.membership.vip;

import android.view.View;

import u.b.c.AlertDialog;
import w.u.c.Intrinsics;

/**
 * Closes the dialog it was built with, whichever view in it is clicked.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog $this$apply = this.dialog;
        Intrinsics.e($this$apply, "$this_apply");
        $this$apply.dismiss();
    }
}
