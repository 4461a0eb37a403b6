/*
 * Shows and animates the boost badge while the observed flag is true, and hides it and stops its
 * animation otherwise.
 */
package app.community.home;

import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.mivonia.community.R;

public final class BoostAnimationObserver implements androidx.lifecycle.Observer {
    public final TextView boostBadge;
    public final DimensionsController owner;

    public BoostAnimationObserver(TextView textView, DimensionsController dimensionsController) {
        this.boostBadge = textView;
        this.owner = dimensionsController;
    }

    @Override
    public final void onChanged(Object obj) {
        TextView textView = this.boostBadge;
        DimensionsController dimensionsController = this.owner;
        Boolean bool = (Boolean) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dimensionsController, "this$0");
        // Starts as GONE (8). Only an exact Boolean.TRUE starts the boosted animation and switches
        // to VISIBLE (0), so both false and null hide the badge and clear its animation.
        int visibility = 8;
        if (kotlin.jvm.internal.Intrinsics.areEqual(bool, Boolean.TRUE)) {
            textView.startAnimation(AnimationUtils.loadAnimation(dimensionsController.getContext(), R.anim.anim_is_boosted));
            visibility = 0;
        } else {
            textView.clearAnimation();
        }
        textView.setVisibility(visibility);
    }
}
