package app.qna.answered;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import u.q.Observer;

import w.u.c.Intrinsics;

public final class VisibilityObserver implements Observer {
    public final FloatingActionButton button;

    public VisibilityObserver(FloatingActionButton floatingActionButton) {
        this.button = floatingActionButton;
    }

    @Override
    public final void a(Object obj) {
        FloatingActionButton button = this.button;
        Boolean visible = (Boolean) obj;
        Intrinsics.d(visible, "it");
        // 0 and 8 are View.VISIBLE and View.GONE, so the refresh button shows only while
        // hasNewAnswer is true.
        button.setVisibility(visible.booleanValue() ? 0 : 8);
    }
}
