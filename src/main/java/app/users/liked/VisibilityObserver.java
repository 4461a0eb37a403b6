/*
 * Observer that shows the floating refresh button when the kissed flag is true and hides it
 * otherwise, using View.VISIBLE (0) and View.GONE (8), so the hidden button takes no space.
 */
package app.users.liked;

import androidx.lifecycle.Observer;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class VisibilityObserver implements Observer {
    public final FloatingActionButton button;

    public VisibilityObserver(FloatingActionButton button) {
        this.button = button;
    }

    @Override
    public final void onChanged(Object obj) {
        FloatingActionButton floatingActionButton = button;
        Boolean adapter = (Boolean) obj;
        floatingActionButton.setVisibility(adapter.booleanValue() ? 0 : 8);
    }
}
