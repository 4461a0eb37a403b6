package app.core;

import android.view.View;

import u.b.c.AlertDialog;
import w.Unit;
import w.u.b.Function0;
import w.u.c.Intrinsics;

/**
 * Left button handler. The action runs before the dismiss, so it still sees the dialog open. If
 * the action throws, the dismiss is skipped.
 */
public final class LeftButtonClickListener implements View.OnClickListener {
    public final AlertDialog $dialog;
    public final Function0<Unit> $leftFunction;

    public LeftButtonClickListener(Function0<Unit> function0, AlertDialog alertDialog) {
        this.$leftFunction = function0;
        this.$dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function0<Unit> function0 = this.$leftFunction;
        AlertDialog alertDialog = this.$dialog;
        Intrinsics.e(function0, "$leftFunction");
        Intrinsics.e(alertDialog, "$dialog");
        function0.invoke();
        alertDialog.dismiss();
    }
}
