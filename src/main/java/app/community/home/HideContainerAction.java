/*
 * A callback that makes the captured container INVISIBLE when invoked, which keeps its space in
 * the layout, and returns Unit so it fits a Function0 slot.
 */
package app.community.home;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HideContainerAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ConstraintLayout $container;

    public HideContainerAction(ConstraintLayout constraintLayout) {
        super(0);
        this.$container = constraintLayout;
    }

    @Override
    public Object invoke() {
        this.$container.setVisibility(View.INVISIBLE);
        return kotlin.Unit.INSTANCE;
    }
}
