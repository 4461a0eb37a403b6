/*
 * Keeps the session's open-unlock flag and its saved preference in step with a switch. When the
 * user's choice differs from the held value, it flips the value and stores the result under the
 * OPEN_UNLOCK key.
 */
package app.settings.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.mivonia.community.activity.settings.SettingsActivity;

import app.core.UserSession;
import app.base.viewmodel.ObservableValue;

public final class OpenUnlockCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final UserSession user;
    public final SharedPreferences.Editor editor;

    public OpenUnlockCheckListener(UserSession userSession, SharedPreferences.Editor editor2) {
        this.user = userSession;
        this.editor = editor2;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        UserSession userSession = this.user;
        SharedPreferences.Editor editor2 = this.editor;
        int i = SettingsActivity.NONE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userSession, "$user");
        // Equal values mean the switch was only set to what the session already holds, so nothing
        // is written; e.g. held false and the user checks, so true differs, the value flips to
        // true and true is saved.
        if (isChecked != userSession.openUnlock.getValue().booleanValue()) {
            ObservableValue<Boolean> value = userSession.openUnlock;
            value.setValue(!value.getValue().booleanValue());
            editor2.putBoolean("OPEN_UNLOCK", userSession.openUnlock.getValue().booleanValue());
            // apply() queues the write to disk in the background and returns at once, without a
            // success result.
            editor2.apply();
        }
    }
}
