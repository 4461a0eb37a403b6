/*
 * Dialog button listener that runs the supplied left-button function and then dismisses the
 * dialog.
 */
package app.core;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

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
        // Both captured values are null-checked on each click, not at construction.
        Intrinsics.checkNotNullParameter(function0, "$leftFunction");
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        // The callback runs while the dialog is still showing; if it throws, dismiss is never
        // reached and the dialog stays open.
        function0.invoke();
        alertDialog.dismiss();
    }
}
