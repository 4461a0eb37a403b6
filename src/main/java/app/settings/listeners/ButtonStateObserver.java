/*
 * Reacts to every new profile result by asking the settings activity to refresh its two buttons.
 * The result itself is never read; only the fact that it changed matters, so any emission, even a
 * repeat, triggers a refresh.
 */
package app.settings.listeners;

import android.widget.Button;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.settings.SettingsActivity;

import app.core.ProfileResult;

public final class ButtonStateObserver implements Observer<ProfileResult> {
    public final SettingsActivity settingsActivity;
    public final Button primaryButton;
    public final Button secondaryButton;

    public ButtonStateObserver(SettingsActivity settingsActivity2, Button button, Button button2) {
        this.settingsActivity = settingsActivity2;
        this.primaryButton = button;
        this.secondaryButton = button2;
    }

    @Override
    public final void onChanged(ProfileResult profileResult) {
        SettingsActivity settingsActivity2 = this.settingsActivity;
        Button button = this.primaryButton;
        Button button2 = this.secondaryButton;
        int i = SettingsActivity.NONE;
        // Throws if the activity is null, so the refresh never runs without it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsActivity2, "this$0");
        SettingsActivity.updateButtons(settingsActivity2, button, button2);
    }
}
