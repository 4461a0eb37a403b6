/*
 * Observer that copies each emitted Boolean into the switch's checked state. Unboxing means a null
 * emission throws NullPointerException.
 */
package app.settings.listeners;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;

public final class ToggleCheckedObserver implements Observer<Boolean> {
    public final SwitchCompat switchView;

    @Override
    public final void onChanged(Boolean it) {
        switchView.setChecked(it);
    }

    public ToggleCheckedObserver(SwitchCompat switchView) {
        this.switchView = switchView;
    }
}
