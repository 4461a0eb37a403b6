package app.favorites.followers;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import u.q.s;

public final class FabVisibilityObserver implements s {
    public final FloatingActionButton button;

    public FabVisibilityObserver(FloatingActionButton floatingActionButton) {
        this.button = floatingActionButton;
    }

    @Override
    public final void a(Object o) {
        Boolean bool = (Boolean) o;
        // 0 and 8 are View.VISIBLE and View.GONE, so the button shows only while the value is
        // true.
        this.button.setVisibility(bool.booleanValue() ? 0 : 8);
    }
}
