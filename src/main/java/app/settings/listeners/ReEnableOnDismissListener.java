/*
 * Dialog dismiss listener that re-enables the view it was given, undoing a disable applied by the
 * code that opened the dialog. It does the same work as ButtonDismissListener.
 */
package app.settings.listeners;

import android.content.DialogInterface;
import android.view.View;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ReEnableOnDismissListener implements DialogInterface.OnDismissListener {
    public final View button;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        View view = this.button;
        Intrinsics.checkNotNullExpressionValue(view, "button");
        ViewUtils.enableView(view);
    }

    public ReEnableOnDismissListener(View view) {
        this.button = view;
    }
}
