/*
 * Shows the floating button while the observed flag is true and hides it otherwise. 0 is
 * View.VISIBLE and 8 is View.GONE, so a hidden button takes no layout space.
 */
package app.qna.answered;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class VisibilityObserver implements Observer {
    public final FloatingActionButton button;

    public VisibilityObserver(FloatingActionButton floatingActionButton) {
        this.button = floatingActionButton;
    }

    @Override
    public final void onChanged(Object obj) {
        FloatingActionButton button = this.button;
        Boolean visible = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(visible, "it");
        button.setVisibility(visible.booleanValue() ? 0 : 8);
    }
}
