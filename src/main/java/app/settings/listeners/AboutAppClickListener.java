/*
 * Shows the settings screen's about dialog when a button is tapped, building the dialog on the
 * first tap and keeping it in a shared reference holder so later taps reuse it. On that first
 * build it inflates the about layout and fills in the build and version text. It also wires a
 * cancel button and six license buttons to their own click listeners, each given the settings
 * activity. The tapped button is disabled before the dialog shows, and a dismiss listener attached
 * at build time turns it back on.
 */
package app.settings.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mivonia.community.R;
import com.mivonia.community.activity.settings.SettingsActivity;

import app.util.ViewUtils;
import p.b.c.a.DialogUtils;

public final class AboutAppClickListener implements View.OnClickListener {
    /**
     * Holds the dialog across taps; a null element means the dialog has not been built yet, which
     * is the only case that runs the build block.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef appDialog;
    public final SettingsActivity settingsActivity;

    public AboutAppClickListener(kotlin.jvm.internal.Ref.ObjectRef appDialogHolder, SettingsActivity settingsActivity2) {
        this.appDialog = appDialogHolder;
        this.settingsActivity = settingsActivity2;
    }

    public final void onClick(View view) {
        kotlin.jvm.internal.Ref.ObjectRef appDialogHolder = this.appDialog;
        SettingsActivity settingsActivity2 = this.settingsActivity;
        int i = SettingsActivity.NONE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appDialogHolder, "$appDialog");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsActivity2, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "button");
        // Disabled first so a second tap cannot reopen the dialog while it is up; only the dismiss
        // listener set below enables it again.
        ViewUtils.disableView(view);
        // The about dialog is built once and reused on later clicks
        if (appDialogHolder.element == null) {
            AlertDialog alertDialog = new AlertDialog.Builder(settingsActivity2).create();
            appDialogHolder.element = alertDialog;
            Window window = alertDialog.getWindow();
            if (window != null) {
                DialogUtils.setWindowBackground(0, window);
            }
            View dialogView = DialogUtils.inflateDialogView(alertDialog, R.layout.dialog_about_app, null);
            TextView textView = (TextView) dialogView.findViewById(R.id.version_text);
            // Both text lines are filled only while the dialog is being built, from fixed values
            // formatted into string resources, so a reused dialog keeps the text it got on its
            // first build.
            textView.setText(textView.getResources().getString(R.string.settings_build_code, String.valueOf(78)));
            TextView textView2 = (TextView) dialogView.findViewById(R.id.version_text2);
            textView2.setText(textView2.getResources().getString(R.string.settings_version_string, "1.3.7"));
            ((ImageButton) dialogView.findViewById(R.id.button_cancel)).setOnClickListener(new ApplyDialogCancelListener(alertDialog));
            ((Button) dialogView.findViewById(R.id.button_flexbox_layout)).setOnClickListener(new LicenseDialogClickListener(settingsActivity2));
            ((Button) dialogView.findViewById(R.id.button_picasso)).setOnClickListener(new PicassoLicenseClickListener(settingsActivity2));
            ((Button) dialogView.findViewById(R.id.button_ucrop)).setOnClickListener(new UcropLicenseClickListener(settingsActivity2));
            ((Button) dialogView.findViewById(R.id.button_retrofit)).setOnClickListener(new RetrofitLicenseClickListener(settingsActivity2));
            ((Button) dialogView.findViewById(R.id.button_socket_io)).setOnClickListener(new SocketIoLicenseClickListener(settingsActivity2));
            ((Button) dialogView.findViewById(R.id.button_algolia)).setOnClickListener(new AlgoliaLicenseClickListener(settingsActivity2));
            // Set only while the dialog is built, so it holds the view passed on that first tap
            // and re-enables that same view on every later dismissal.
            alertDialog.setOnDismissListener(new ButtonRestoreOnDismissListener(view));
        }
        // Reads the dialog back from the holder so the first tap and later taps share one show
        // path.
        Dialog dialog = (AlertDialog) appDialogHolder.element;
        if (dialog != null) {
            dialog.show();
        }
    }
}
