/*
 * Re-enables the button that opened the deactivate dialog once that dialog is dismissed, however
 * it was closed.
 */
package app.settings.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.mivonia.community.activity.settings.SettingsActivity;

import app.util.ViewUtils;

public final class DeactivateDialogDismissListener implements DialogInterface.OnDismissListener {
    public final View button;

    public DeactivateDialogDismissListener(View view) {
        this.button = view;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        View view = this.button;
        int i = SettingsActivity.NONE;
        // Throws if the stored view is null, before anything is enabled.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "button");
        ViewUtils.enableView(view);
    }
}
