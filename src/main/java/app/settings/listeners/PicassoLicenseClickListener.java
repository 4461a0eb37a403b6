/*
 * Shows a license text dialog when its button is tapped, building a fresh dialog each time from
 * the shared license layout. The title and body come from two string resources. The button is
 * disabled before the dialog opens and is handed to a dismiss listener. The close button in the
 * layout gets a listener holding the dialog.
 */
package app.settings.listeners;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mivonia.community.R;
import com.mivonia.community.activity.settings.SettingsActivity;

import app.util.ViewUtils;
import p.b.c.a.DialogUtils;

public final class PicassoLicenseClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public PicassoLicenseClickListener(SettingsActivity settingsActivity2) {
        this.settingsActivity = settingsActivity2;
    }

    public final void onClick(View view) {
        Activity settingsActivity2 = this.settingsActivity;
        int i = SettingsActivity.NONE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsActivity2, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "button");
        // Disabled before the dialog exists so repeated taps cannot open several copies.
        ViewUtils.disableView(view);
        AlertDialog alertDialog = new AlertDialog.Builder(settingsActivity2).create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            DialogUtils.setWindowBackground(0, window);
        }
        // The same layout is used by the other license dialog here; only the two texts set below
        // differ.
        View dialogView = DialogUtils.inflateDialogView(alertDialog, R.layout.dialog_view_license, null);
        ((ImageButton) dialogView.findViewById(R.id.button_cancel)).setOnClickListener(new DismissDialogClickListener(alertDialog));
        ((TextView) dialogView.findViewById(R.id.text_title)).setText(settingsActivity2.getString(R.string.settings_license_glide));
        ((TextView) dialogView.findViewById(R.id.text_license)).setText(settingsActivity2.getString(R.string.settings_license_glide_license));
        // Attached before show so the listener is already in place for the first dismissal.
        alertDialog.setOnDismissListener(new ReEnableOnDismissListener(view));
        alertDialog.show();
    }
}
