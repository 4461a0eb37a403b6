/*
 * Shows the refresh button while the pending-action flag is true and removes it from the layout
 * otherwise.
 */
package app.unlocks.refused;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.lifecycle.Observer;

    public final class RefusedFabVisibilityObserver implements Observer {
        public final FloatingActionButton button;

        public RefusedFabVisibilityObserver(FloatingActionButton floatingActionButton) {
            this.button = floatingActionButton;
        }

        @Override // androidx.lifecycle.Observer
        public final void onChanged(Object obj) {
            FloatingActionButton floatingActionButton = this.button;
            Boolean bool = (Boolean) obj;
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden button also releases its space in
            // the layout.
            floatingActionButton.setVisibility(bool.booleanValue() ? 0 : 8);
        }
    }
