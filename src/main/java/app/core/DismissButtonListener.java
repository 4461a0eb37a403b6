/*
 * Dialog dismiss listener that re-enables the given button and then runs the supplied function,
 * however the dialog was dismissed. The button is enabled first, so it is usable again even if the
 * function throws.
 */
package app.core;

import android.content.DialogInterface;
import android.widget.Button;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final
class DismissButtonListener implements DialogInterface.OnDismissListener {
    public DismissButtonListener(Button button,
                                 Function0 dismissFunction) {
        this.button = button;
        this.dismissFunction = dismissFunction;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Button button = this.button;
        Function0 dismissFunction = this.dismissFunction;
        Intrinsics.checkNotNullParameter(button, "$button");
        Intrinsics.checkNotNullParameter(dismissFunction, "$dismissFunction");
        button.setEnabled(true);
        dismissFunction.invoke();
    }

    public final Button button;
    public final Function0 dismissFunction;
}
