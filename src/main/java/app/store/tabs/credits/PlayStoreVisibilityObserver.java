/*
 * Shows the store shortcut layout according to the billing setup result.
 */
package app.store.tabs.credits;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayStoreVisibilityObserver implements Observer {
    public final ConstraintLayout playStoreLayout;

    @Override
    public final void onChanged(Object obj) {
        ConstraintLayout playStoreLayout = this.playStoreLayout;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(playStoreLayout, "$playStoreLayout");
        // A result of 0 sets GONE (8); any other value, or null, sets VISIBLE (0).
        playStoreLayout.setVisibility((num != null && num.intValue() == 0) ? 8 : 0);
    }

    public PlayStoreVisibilityObserver(ConstraintLayout constraintLayout) {
        this.playStoreLayout = constraintLayout;
    }
}
