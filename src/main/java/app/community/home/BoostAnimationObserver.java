package app.community.home;

import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.mivonia.community.R;

/**
 * Shows the boost badge with its animation while the boosted flag is TRUE, and hides it otherwise.
 */
public final class BoostAnimationObserver implements u.q.s {
    public final TextView boostBadge;
    public final DimensionsController owner;

    public BoostAnimationObserver(TextView textView, DimensionsController dimensionsController) {
        this.boostBadge = textView;
        this.owner = dimensionsController;
    }

    @Override
    public final void a(Object obj) {
        TextView textView = this.boostBadge;
        DimensionsController dimensionsController = this.owner;
        Boolean bool = (Boolean) obj;
        w.u.c.k.e(dimensionsController, "this$0");
        // GONE by default. The badge takes no space unless boosted.
        int visibility = 8;
        if (w.u.c.k.a(bool, Boolean.TRUE)) {
            // Each TRUE emission restarts the animation from the beginning.
            textView.startAnimation(AnimationUtils.loadAnimation(dimensionsController.getContext(), R.anim.anim_is_boosted));
            visibility = 0;
        } else {
            textView.clearAnimation();
        }
        textView.setVisibility(visibility);
    }
}
