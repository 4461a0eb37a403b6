/*
 * Shows the refresh button while the view model's kissed value is true, and removes it from the
 * layout while it is false.
 */
package app.unlocks.active;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FabVisibilityObserver implements Observer {
    public final FloatingActionButton refreshButton;

    public FabVisibilityObserver(FloatingActionButton floatingActionButton) {
        this.refreshButton = floatingActionButton;
    }

    @Override
    public final void onChanged(Object obj) {
        FloatingActionButton floatingActionButton = this.refreshButton;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden button takes no space.
        floatingActionButton.setVisibility(bool.booleanValue() ? 0 : 8);
    }
}
