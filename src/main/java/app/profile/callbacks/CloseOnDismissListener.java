/*
 * Dialog dismiss listener that finishes the profile activity, so closing the dialog in any way
 * also closes the screen behind it.
 */
package app.profile.callbacks;

import android.content.DialogInterface;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

public final class CloseOnDismissListener implements DialogInterface.OnDismissListener {

    public final UserProfileActivity activity;

    public CloseOnDismissListener(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }

}
