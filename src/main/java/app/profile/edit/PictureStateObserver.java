/*
 * Keeps two notice layouts in step with the picture check status. Each new status is mapped to a
 * case number through the activity's enum switch table. Each case then shows or hides the pending
 * layout and the "no" layout.
 */
package app.profile.edit;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

import app.core.PictureCheckStatus;
import app.util.ViewUtils;

public final class PictureStateObserver implements Observer<PictureCheckStatus> {

    public final ConstraintLayout pictureCheckedPendingLayout;

    public final ConstraintLayout pictureCheckedNoLayout;

    public PictureStateObserver(ConstraintLayout pictureCheckedPendingLayout,
                                ConstraintLayout pictureCheckedNoLayout) {
        this.pictureCheckedPendingLayout = pictureCheckedPendingLayout;
        this.pictureCheckedNoLayout = pictureCheckedNoLayout;
    }

    @Override
    public final void onChanged(PictureCheckStatus pictureCheckedStatus) {
        // Shows or hides the picture check notices for the new status
        int id = pictureCheckedStatus == null ? -1 : ProfileActivity.WhenMappings.$EnumSwitchMapping$0[pictureCheckedStatus.ordinal()];
        if (id != 1) {
            if (id != 2) {
                if (id == 3) {
                    ConstraintLayout pictureCheckedPendingLayout = this.pictureCheckedPendingLayout;
                    ViewUtils.hide(pictureCheckedPendingLayout);
                    ConstraintLayout pictureCheckedNoLayout = this.pictureCheckedNoLayout;
                    ViewUtils.show(pictureCheckedNoLayout);
                    return;
                }
                // Reached for a null status or for any case number other than 1 to 3.
                return;
            }
            ConstraintLayout pictureCheckedPendingLayout2 = this.pictureCheckedPendingLayout;
            ViewUtils.show(pictureCheckedPendingLayout2);
        } else {
            ConstraintLayout pictureCheckedPendingLayout3 = this.pictureCheckedPendingLayout;
            ViewUtils.hide(pictureCheckedPendingLayout3);
        }
        // Cases 1 and 2 both end here, hiding the "no" layout.
        ConstraintLayout pictureCheckedNoLayout2 = this.pictureCheckedNoLayout;
        ViewUtils.hide(pictureCheckedNoLayout2);
    }
}
