package app.community.home;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * INVISIBLE keeps the container's layout space, so surrounding views do not shift as they would
 * with GONE.
 */
public final class HideContainerAction extends w.u.c.l implements w.u.b.a {
    public final ConstraintLayout $container;

    public HideContainerAction(ConstraintLayout constraintLayout) {
        super(0);
        this.$container = constraintLayout;
    }

    @Override
    public Object b() {
        this.$container.setVisibility(View.INVISIBLE);
        return w.p_2.a;
    }
}
