/*
 * Shows the ucrop license in a dialog built from the shared license layout, with ucrop's title and
 * license text. The clicked view is disabled before the dialog is built and handed to
 * ShowButtonDismissListener for when the dialog is dismissed. The cancel button closes the dialog
 * through ApplyDialogOkListener.
 */
package app.settings.listeners;

import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mivonia.community.R;
import com.mivonia.community.activity.settings.SettingsActivity;

import app.util.ViewUtils;
import p.b.c.a.DialogUtils;

public final class UcropLicenseClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View button) {
        // Blocks further taps on this entry while the dialog is being built and shown.
        ViewUtils.disable(button);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        Window window = dialog.getWindow();
        // getWindow may return null, in which case the background call is skipped.
        if (window != null) {
            DialogUtils.setWindowBackground(0, window);
        }
        View root = DialogUtils.inflateDialogView(dialog, R.layout.dialog_view_license, null);
        ((ImageButton) root.findViewById(R.id.button_cancel)).setOnClickListener(new ApplyDialogOkListener(dialog));
        ((TextView) root.findViewById(R.id.text_title)).setText(activity.getString(R.string.settings_license_ucrop));
        ((TextView) root.findViewById(R.id.text_license)).setText(activity.getString(R.string.settings_license_ucrop_license));
        dialog.setOnDismissListener(new ShowButtonDismissListener(button));
        dialog.show();
    }

    public UcropLicenseClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
