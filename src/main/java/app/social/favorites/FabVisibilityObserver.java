package app.social.favorites;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import u.q.s;

import w.u.c.k;

public final class FabVisibilityObserver implements s {
    public final FloatingActionButton button;

    @Override
    public final void a(Object obj) {
        FloatingActionButton button = this.button;
        Boolean bool = (Boolean) obj;
        k.d(bool, "it");
        // 0 is View.VISIBLE and 8 is View.GONE, so the button shows only while isRefreshing is
        // true.
        button.setVisibility(bool.booleanValue() ? 0 : 8);
    }

    public FabVisibilityObserver(FloatingActionButton floatingActionButton) {
        this.button = floatingActionButton;
    }
}
