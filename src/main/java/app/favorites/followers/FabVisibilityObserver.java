/*
 * Shows the floating button while the observed flag is true and hides it otherwise. It uses
 * View.VISIBLE (0) and View.GONE (8), so a hidden button takes no layout space.
 */
package app.favorites.followers;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.lifecycle.Observer;

public final class FabVisibilityObserver implements Observer {
    public final FloatingActionButton button;

    public FabVisibilityObserver(FloatingActionButton floatingActionButton) {
        this.button = floatingActionButton;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean bool = (Boolean) o;
        this.button.setVisibility(bool.booleanValue() ? 0 : 8);
    }
}
