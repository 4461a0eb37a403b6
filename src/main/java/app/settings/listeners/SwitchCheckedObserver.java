/*
 * Observer that mirrors a Boolean LiveData onto a switch's checked state. The value is unboxed for
 * setChecked, so a null emission throws NullPointerException.
 */
package app.settings.listeners;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;

public final class SwitchCheckedObserver implements Observer<Boolean> {
    public final SwitchCompat switchView;

    @Override
    public final void onChanged(Boolean it) {
        switchView.setChecked(it);
    }

    public SwitchCheckedObserver(SwitchCompat switchView) {
        this.switchView = switchView;
    }
}
