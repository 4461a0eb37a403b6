/*
 * Click listener for a dialog's confirm button that runs the supplied action and then dismisses
 * the dialog. Because the action runs first, an exception from it leaves the dialog open.
 */
package app.core;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final
class YesClickListener implements View.OnClickListener {
    public YesClickListener(Function0 yesFunction,
                            androidx.appcompat.app.AlertDialog dialog) {
        this.yesFunction = yesFunction;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        Function0 yesFunction = this.yesFunction;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(yesFunction, "$yesFunction");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        yesFunction.invoke();
        dialog.dismiss();
    }

    public final Function0 yesFunction;
    public final androidx.appcompat.app.AlertDialog dialog;
}
