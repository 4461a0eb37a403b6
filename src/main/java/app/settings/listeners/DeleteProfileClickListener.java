/*
 * Opens a confirmation dialog for deleting the profile when its button is tapped, building a new
 * dialog on each tap. The button is disabled first and re-enabled by a dismiss listener, so this
 * button can open only one dialog at a time. The cancel button gets a listener holding the dialog.
 * The OK button hands the activity, session and dialog to a confirm listener.
 */
package app.settings.listeners;

import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.mivonia.community.R;
import com.mivonia.community.activity.settings.SettingsActivity;

import app.util.ViewUtils;
import p.b.c.a.DialogUtils;
import app.core.UserSession;

public final class DeleteProfileClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;
    public final UserSession user;

    public DeleteProfileClickListener(SettingsActivity settingsActivity2, UserSession userSession) {
        this.settingsActivity = settingsActivity2;
        this.user = userSession;
    }

    public final void onClick(View view) {
        SettingsActivity settingsActivity2 = this.settingsActivity;
        UserSession userSession = this.user;
        int i = SettingsActivity.NONE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsActivity2, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userSession, "$user");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "button");
        // Must come before show; without it, a quick second tap could stack a second dialog on the
        // first.
        ViewUtils.disableView(view);
        AlertDialog alertDialog = new AlertDialog.Builder(settingsActivity2).create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(alertDialog, "Builder(this@SettingsActivity).create()");
        Window window = alertDialog.getWindow();
        if (window != null) {
            DialogUtils.setWindowBackground(0, window);
        }
        View dialogView = settingsActivity2.getLayoutInflater().inflate(R.layout.dialog_delete_profile, null);
        // Sets the layout with 96 pixels of spacing on the left and right and none on top or
        // bottom.
        alertDialog.setView(dialogView, 96, 0, 96, 0);
        ((Button) dialogView.findViewById(R.id.button_cancel)).setOnClickListener(new DialogCloseClickListener(alertDialog));
        ((Button) dialogView.findViewById(R.id.button_ok)).setOnClickListener(new DeleteProfileConfirmListener(settingsActivity2, userSession, alertDialog));
        // Android calls this on any dismissal, whether by cancel, back press or the confirm path,
        // so the button comes back however the dialog closes.
        alertDialog.setOnDismissListener(new DeleteDialogDismissListener(view));
        alertDialog.show();
    }
}
