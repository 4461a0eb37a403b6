/*
 * Scroll listener for the profile screen that fades a layout in once scrollY reaches the avatar's
 * height and fades it out again when scrolling goes back above that height. The threshold and the
 * shown flag live in Ref holders, so code that passes in the same holders shares these values with
 * the listener. A threshold of 0 means the height has not been measured yet: the event then stores
 * the avatar's height instead of comparing.
 */
package app.profile.callbacks;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ScrollThresholdListener implements View.OnScrollChangeListener {
    public final Ref.IntRef heightThreshold;

    public final ImageView avatarView;
    public final Ref.BooleanRef isVisible;
    public final ConstraintLayout layout;

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        Ref.IntRef $heightThreshold = this.heightThreshold;
        ImageView $userAvatar = this.avatarView;
        Ref.BooleanRef $isVisible = this.isVisible;
        ConstraintLayout $layout = this.layout;
        int i = UserProfileActivity.companionId;
        Intrinsics.checkNotNullParameter($heightThreshold, "$heightThreshold");
        Intrinsics.checkNotNullParameter($userAvatar, "$userAvatar");
        Intrinsics.checkNotNullParameter($isVisible, "$isVisible");
        int threshold = $heightThreshold.element;
        // The first scroll event only records the avatar height as the threshold
        if (threshold == 0) {
            // If the avatar has not been laid out yet, its height is still 0, so the next event
            // measures it again.
            $heightThreshold.element = $userAvatar.getHeight();
        } else if (scrollY >= threshold) {
            if (!$isVisible.element) {
                $isVisible.element = true;
                $layout.animate().alpha(1.0f).setDuration(250)
                        .start();
            }
        } else if ($isVisible.element) {
            $isVisible.element = false;
            $layout.animate().alpha(0.0f).setDuration(250).start();
        }
    }

    /**
     * The profile screen's form: the starting threshold (the avatar's height, 0 before layout, in
     * which case the first scroll event records it) and whether the layout starts out shown.
     */
    public ScrollThresholdListener(int heightThreshold, ImageView imageView, boolean isVisible, ConstraintLayout constraintLayout) {
        // Delegates with fresh Ref holders and then seeds them, so this listener shares its
        // threshold and flag with no other code.
        this(new Ref.IntRef(), imageView, new Ref.BooleanRef(), constraintLayout);
        this.heightThreshold.element = heightThreshold;
        this.isVisible.element = isVisible;
    }

    public ScrollThresholdListener(Ref.IntRef heightThreshold, ImageView imageView, Ref.BooleanRef isVisible, ConstraintLayout constraintLayout) {
        this.heightThreshold = heightThreshold;
        this.avatarView = imageView;
        this.isVisible = isVisible;
        this.layout = constraintLayout;
    }
}
