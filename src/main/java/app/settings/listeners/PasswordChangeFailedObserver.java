/*
 * Observer that shows the password-change failure toast each time its LiveData emits. The type is
 * Void, so the value is always null and serves only as a signal.
 */
package app.settings.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.mivonia.community.R;
import com.mivonia.community.activity.settings.SettingsActivity;

public final class PasswordChangeFailedObserver implements Observer<Void> {
    public final SettingsActivity activity;

    @Override
    public final void onChanged(Void it) {
        Toast.makeText(activity, activity.getString(R.string.settings_toast_password_change_failed), Toast.LENGTH_SHORT).show();
    }

    public PasswordChangeFailedObserver(SettingsActivity activity) {
        this.activity = activity;
    }
}
