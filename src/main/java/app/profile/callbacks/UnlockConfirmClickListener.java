/*
 * Confirms spending credits to unlock the viewed profile. On click it shows the loading overlay
 * and enqueues the credit unlock call with the viewer's id and the viewed user's id. It passes one
 * handler for success and NoCreditsResultHandler for failure, then dismisses the confirmation
 * dialog at once.
 */
package app.profile.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

import app.core.AppServices;
import app.core.UserSession;
import app.api.ApiService;

import app.util.ViewUtils;

public final class UnlockConfirmClickListener implements View.OnClickListener {

    public final UserProfileActivity activity;
    public final String userRdid;
    public final AlertDialog dialog;
    public final String profileUsername;

    public UnlockConfirmClickListener(UserProfileActivity userProfileActivity, String str, AlertDialog alertDialog, String str2) {
        this.activity = userProfileActivity;
        this.userRdid = str;
        this.dialog = alertDialog;
        this.profileUsername = str2;
    }

    @Override
    public final void onClick(View view) {
        ConstraintLayout loading = activity.loadingLayout;
        // The overlay stays up until a handler hides it; NoCreditsResultHandler hides it on
        // failure.
        ViewUtils.show(loading);
        ApiService service = AppServices.service;
        UserSession user = activity.user;
        // On failure the handler offers the no-credits dialog
        ViewUtils.enqueue(activity, service.addUnlockCredits(user.rdid, userRdid),
                new UnblockSuccessHandler(activity, userRdid, profileUsername),
                new NoCreditsResultHandler(activity));
        dialog.dismiss();
    }

}
