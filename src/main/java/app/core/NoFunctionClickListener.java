/*
 * Dialog button listener that runs the supplied $noFunction and then dismisses the dialog.
 */
package app.core;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NoFunctionClickListener implements View.OnClickListener {
    public final AlertDialog $dialog;
    public final Function0<Unit> $noFunction;

    public NoFunctionClickListener(Function0<Unit> function0, AlertDialog alertDialog) {
        this.$noFunction = function0;
        this.$dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function0<Unit> function0 = this.$noFunction;
        AlertDialog alertDialog = this.$dialog;
        // Both captured values are null-checked per click rather than at construction.
        Intrinsics.checkNotNullParameter(function0, "$noFunction");
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        // Callback first, dismiss second: the function still sees the dialog showing, and if it
        // throws the dialog is never dismissed.
        function0.invoke();
        alertDialog.dismiss();
    }
}
