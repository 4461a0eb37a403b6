/*
 * Keeps the session's active-unlock flag and its saved preference in step with a switch. When the
 * user's choice differs from the held value, it flips the value and stores the result under the
 * ACTIVE_UNLOCK key.
 */
package app.settings.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.mivonia.community.activity.settings.SettingsActivity;

import app.core.UserSession;
import app.base.viewmodel.ObservableValue;

public final class ActiveUnlockCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final UserSession user;
    public final SharedPreferences.Editor editor;

    public ActiveUnlockCheckListener(UserSession userSession, SharedPreferences.Editor editor2) {
        this.user = userSession;
        this.editor = editor2;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        UserSession userSession = this.user;
        SharedPreferences.Editor editor2 = this.editor;
        int i = SettingsActivity.NONE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userSession, "$user");
        // Equal values mean the switch was only set to what the session already holds, so nothing
        // is written; e.g. held true and the user unchecks, so false differs, the value flips to
        // false and false is saved.
        if (isChecked != userSession.activeUnlock.getValue().booleanValue()) {
            ObservableValue<Boolean> value = userSession.activeUnlock;
            value.setValue(!value.getValue().booleanValue());
            editor2.putBoolean("ACTIVE_UNLOCK", userSession.activeUnlock.getValue().booleanValue());
            // apply() queues the write to disk in the background and returns at once, without a
            // success result.
            editor2.apply();
        }
    }
}
