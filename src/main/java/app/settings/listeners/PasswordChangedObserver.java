/*
 * Observer that shows the password-changed toast on every emission. Since it observes Void, the
 * delivered value is always null and acts only as an event signal.
 */
package app.settings.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.mivonia.community.R;
import com.mivonia.community.activity.settings.SettingsActivity;

public final class PasswordChangedObserver implements Observer<Void> {
    public final SettingsActivity activity;

    @Override
    public final void onChanged(Void it) {
        Toast.makeText(activity, activity.getString(R.string.settings_toast_changed_password), Toast.LENGTH_SHORT).show();
    }

    public PasswordChangedObserver(SettingsActivity activity) {
        this.activity = activity;
    }
}
