/*
 * Closes the dialog it holds when the view is clicked. Dismissal also runs that dialog's own
 * dismiss listener, such as one that turns the opening button back on.
 */
package app.settings.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.mivonia.community.activity.settings.SettingsActivity;

public final class CancelDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelDialogClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    public final void onClick(View view) {
        AppCompatDialog appCompatDialog = this.dialog;
        int i = SettingsActivity.NONE;
        // Throws if no dialog was given, before dismissing.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appCompatDialog, "$dialog");
        appCompatDialog.dismiss();
    }
}
