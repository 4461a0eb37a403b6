/*
 * Dialog dismiss listener that sets the given view back to enabled on every dismissal, whether by
 * button, back press or cancel, and does nothing else.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final
class DismissViewListener implements DialogInterface.OnDismissListener {
    public DismissViewListener(View buttonView) {
        this.buttonView = buttonView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        View buttonView = this.buttonView;
        Intrinsics.checkNotNullParameter(buttonView, "$buttonView");
        buttonView.setEnabled(true);
    }

    public final View buttonView;
}
