/*
 * Dialog button listener: a click runs the supplied right-button function and then dismisses the
 * dialog.
 */
package app.core;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RightButtonClickListener implements View.OnClickListener {
    public final AlertDialog $dialog;
    public final Function0<Unit> $rightFunction;

    public RightButtonClickListener(Function0<Unit> function0, AlertDialog alertDialog) {
        this.$rightFunction = function0;
        this.$dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function0<Unit> function0 = this.$rightFunction;
        AlertDialog alertDialog = this.$dialog;
        // Both captured values are null-checked on each click, not at construction.
        Intrinsics.checkNotNullParameter(function0, "$rightFunction");
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        // The function runs with the dialog still open, and an exception from it skips the
        // dismiss.
        function0.invoke();
        alertDialog.dismiss();
    }
}
