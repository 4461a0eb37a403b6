/*
 * Re-enables the view it was given when its dialog is dismissed, undoing the disable done before
 * that dialog opened.
 */
package app.settings.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.mivonia.community.activity.settings.SettingsActivity;

import app.util.ViewUtils;

public final class ActionButtonDismissListener implements DialogInterface.OnDismissListener {
    public final View button;

    public ActionButtonDismissListener(View view) {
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
