/*
 * Shows a dialog built from the dialog_view_license layout, filled with the
 * settings_license_flexbox title and license strings, whose cancel button is wired to
 * ApplyDialogCloseListener.
 */
package app.settings.listeners;

import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mivonia.community.R;
import com.mivonia.community.activity.settings.SettingsActivity;

import p.b.c.a.DialogUtils;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class LicenseDialogClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    /**
     * Opens a legal information dialog. Clicking the button will disable it to prevent users from
     * opening the dialog multiple times. The button will be re-enabled when the dialog closes.
     */
    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "button");
        ViewUtils.disableView(view);
        AlertDialog create = new AlertDialog.Builder(activity).create();
        Window window = create.getWindow();
        // getWindow can return null. In that case the window flags are skipped and the dialog is
        // still shown.
        if (window != null) {
            DialogUtils.applyWindowFlags(0, window);
        }
        // Every lookup below searches the view this returns, so the cancel button and both text
        // view ids must exist in dialog_view_license. Otherwise findViewById returns null and the
        // calls on it fail.
        View inflate = DialogUtils.inflate(create, R.layout.dialog_view_license, null);
        ((ImageButton) inflate.findViewById(R.id.button_cancel)).setOnClickListener(new ApplyDialogCloseListener(create));
        TextView textView = (TextView) inflate.findViewById(R.id.text_title);
        textView.setText(activity.getString(R.string.settings_license_flexbox));
        TextView textView2 = (TextView) inflate.findViewById(R.id.text_license);
        textView2.setText(activity.getString(R.string.settings_license_flexbox_license));
        // The listener is set before show() so it is in place for every way the dialog can close,
        // including the back button.
        create.setOnDismissListener(new ResetButtonDismissListener(view));
        create.show();
    }

    public LicenseDialogClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
