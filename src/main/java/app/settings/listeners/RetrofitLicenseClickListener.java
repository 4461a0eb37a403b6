/*
 * Shows the Retrofit license in a dialog built from the shared license layout. The clicked view is
 * disabled first and re-enabled by ButtonResetOnDismissListener whenever the dialog is dismissed.
 * The cancel button closes the dialog through ApplyDialogDismissListener.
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

public final class RetrofitLicenseClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View button) {
        // Prevents further taps on this entry while its dialog is up.
        ViewUtils.disable(button);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        Window window = dialog.getWindow();
        // getWindow may return null; the background call is skipped then.
        if (window != null) {
            DialogUtils.setWindowBackground(0, window);
        }
        View root = DialogUtils.inflateDialogView(dialog, R.layout.dialog_view_license, null);
        ((ImageButton) root.findViewById(R.id.button_cancel)).setOnClickListener(new ApplyDialogDismissListener(dialog));
        ((TextView) root.findViewById(R.id.text_title)).setText(activity.getString(R.string.settings_license_retrofit));
        ((TextView) root.findViewById(R.id.text_license))
                .setText(activity.getString(R.string.settings_license_retrofit_license));
        // Pairs with the disable above: without this listener, the entry would stay unclickable
        // after the dialog closes.
        dialog.setOnDismissListener(new ButtonResetOnDismissListener(button));
        dialog.show();
    }

    public RetrofitLicenseClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
