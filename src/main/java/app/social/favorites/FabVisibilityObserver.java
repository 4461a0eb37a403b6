/*
 * Shows the refresh button while the observed flag is true and removes it from layout otherwise,
 * using View.VISIBLE (0) and View.GONE (8).
 */
package app.social.favorites;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FabVisibilityObserver implements Observer {
    public final FloatingActionButton button;

    @Override
    public final void onChanged(Object obj) {
        FloatingActionButton button = this.button;
        Boolean bool = (Boolean) obj;
        // A null value throws here instead of being treated as false.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        button.setVisibility(bool.booleanValue() ? 0 : 8);
    }

    public FabVisibilityObserver(FloatingActionButton floatingActionButton) {
        this.button = floatingActionButton;
    }
}
