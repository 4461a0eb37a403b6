/*
 * Sets a switch's checked state from each observed Boolean.
 */
package app.settings.listeners;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;

import com.mivonia.community.activity.settings.SettingsActivity;

public final class SwitchStateObserver implements Observer<Boolean> {
    public final SwitchCompat switchView;

    public SwitchStateObserver(SwitchCompat switchCompat) {
        this.switchView = switchCompat;
    }

    @Override
    public final void onChanged(Boolean bool) {
        SwitchCompat switchCompat = this.switchView;
        int i = SettingsActivity.NONE;
        // A null value throws here instead of unchecking the switch.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "it");
        // setChecked calls the switch's checked-change listener only when the state actually
        // changes.
        switchCompat.setChecked(bool.booleanValue());
    }
}
