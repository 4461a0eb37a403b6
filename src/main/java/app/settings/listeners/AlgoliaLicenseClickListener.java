/*
 * Shows the Algolia license in a dialog when its settings entry is clicked. The clicked view is
 * disabled first. The dialog is then built from the shared license layout with the Algolia title
 * and license text, and the view is handed to ActionButtonDismissListener, which runs when the
 * dialog goes away.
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

public final class AlgoliaLicenseClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View button) {
        // Disabling before building the dialog stops repeated taps on this entry while the dialog
        // is being set up and shown.
        ViewUtils.disable(button);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        Window window = dialog.getWindow();
        // getWindow may return null, so the background call is skipped in that case.
        if (window != null) {
            DialogUtils.setWindowBackground(0, window);
        }
        View root = DialogUtils.inflateDialogView(dialog, R.layout.dialog_view_license, null);
        ((ImageButton) root.findViewById(R.id.button_cancel)).setOnClickListener(new CloseDialogClickListener(dialog));
        ((TextView) root.findViewById(R.id.text_title)).setText(activity.getString(R.string.settings_license_algolia));
        ((TextView) root.findViewById(R.id.text_license))
                .setText(activity.getString(R.string.settings_license_algolia_license));
        dialog.setOnDismissListener(new ActionButtonDismissListener(button));
        dialog.show();
    }

    public AlgoliaLicenseClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
