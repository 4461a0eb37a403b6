/*
 * Shows or hides the refresh button according to the view model's kissed flag.
 */
package app.kisses.received;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FabVisibilityObserver implements Observer {
    public final FloatingActionButton button;

    public FabVisibilityObserver(FloatingActionButton floatingActionButton) {
        this.button = floatingActionButton;
    }

    @Override
    public final void onChanged(Object object) {
        FloatingActionButton floatingActionButton = this.button;
        object = (Boolean)object;
        Intrinsics.checkNotNullExpressionValue(object, "it");
        // 0 and 8 are View.VISIBLE and View.GONE, so true shows the button and false removes it
        // from layout.
        floatingActionButton.setVisibility(((Boolean)object).booleanValue() ? 0 : 8);
    }
}
