/*
 * Sets the Play Store layout's visibility from an observed Integer. Only an exact 0 hides it, with
 * GONE (8). A null or any other value makes it VISIBLE (0).
 */
package app.membership.vip;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class PlayStoreLayoutVisibilityObserver implements Observer {
    public final ConstraintLayout playStoreLayout;

    public PlayStoreLayoutVisibilityObserver(ConstraintLayout playStoreLayout) {
        this.playStoreLayout = playStoreLayout;
    }

    @Override
    public final void onChanged(Object obj) {
        ConstraintLayout $playStoreLayout = this.playStoreLayout;
        Intrinsics.checkNotNullParameter($playStoreLayout, "$playStoreLayout");
        $playStoreLayout.setVisibility(obj == null || ((Integer) obj).intValue() != 0 ? 0 : 8);
    }
}
