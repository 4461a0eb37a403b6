/*
 * Dismiss listener that turns the captured unblock button back on through ViewUtils.enable once
 * its dialog closes, whichever way the dialog was dismissed.
 */
package app.profile.callbacks;

import android.content.DialogInterface;
import android.widget.Button;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class UnblockButtonOnDismissListener implements DialogInterface.OnDismissListener {
    public final Button button;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Button $unblockUserButton = this.button;
        Intrinsics.checkNotNullParameter($unblockUserButton, "$unblockUserButton");
        ViewUtils.enable($unblockUserButton);
    }

    public UnblockButtonOnDismissListener(Button button) {
        this.button = button;
    }
}
