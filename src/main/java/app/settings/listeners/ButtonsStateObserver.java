/*
 * Observer that redraws two buttons whenever a Boolean LiveData emits. The emitted value itself is
 * ignored: SettingsActivity.updateVipButtons recomputes both buttons from the activity. The result
 * therefore depends only on what that method reads, not on the value delivered here.
 */
package app.settings.listeners;

import android.widget.Button;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.settings.SettingsActivity;

public final class ButtonsStateObserver implements Observer<Boolean> {
    public final SettingsActivity activity;
    public final Button firstButton;
    public final Button secondButton;

    @Override
    public final void onChanged(Boolean membersOnly) {
        SettingsActivity.updateVipButtons(activity, firstButton, secondButton);
    }

    public ButtonsStateObserver(SettingsActivity activity, Button firstButton, Button secondButton) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
