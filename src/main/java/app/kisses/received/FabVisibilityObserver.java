package app.kisses.received;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import u.q.s;

import w.u.c.k;

public final class FabVisibilityObserver implements s {
    public final FloatingActionButton button;

    public FabVisibilityObserver(FloatingActionButton floatingActionButton) {
        this.button = floatingActionButton;
    }

    @Override
    public final void a(Object object) {
        FloatingActionButton floatingActionButton = this.button;
        object = (Boolean)object;
        k.d(object, "it");
        floatingActionButton.setVisibility(((Boolean)object).booleanValue() ? 0 : 8);
    }
}
