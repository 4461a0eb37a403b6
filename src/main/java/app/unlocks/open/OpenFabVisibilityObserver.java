/*
 * Shows the refresh button while the observed flag is true and removes it from the layout
 * otherwise.
 */
package app.unlocks.open;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.lifecycle.Observer;

    public final class OpenFabVisibilityObserver implements Observer {
        public final FloatingActionButton button;

        public OpenFabVisibilityObserver(FloatingActionButton floatingActionButton) {
            this.button = floatingActionButton;
        }

        @Override // androidx.lifecycle.Observer
        public final void onChanged(Object obj) {
            FloatingActionButton floatingActionButton = this.button;
            Boolean bool = (Boolean) obj;
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden button also gives up its space
            // instead of leaving a blank area.
            floatingActionButton.setVisibility(bool.booleanValue() ? 0 : 8);
        }
    }
