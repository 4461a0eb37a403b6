/*
 * Fades the avatar loading overlay in while the observed flag is true and fades it out when the
 * flag turns false.
 */
package app.profile.edit;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import app.util.ViewUtils;

public final class AvatarLoadingObserver implements Observer<Boolean> {
    public final ConstraintLayout avatarLoadingLayout;

    @Override
    public final void onChanged(Boolean isLoading) {
        // A null value throws here when unboxed.
        if (isLoading) {
            ViewUtils.fadeIn(avatarLoadingLayout);
        } else {
            ViewUtils.fadeOut(avatarLoadingLayout);
        }
    }

    public AvatarLoadingObserver(ConstraintLayout avatarLoadingLayout) {
        this.avatarLoadingLayout = avatarLoadingLayout;
    }
}
