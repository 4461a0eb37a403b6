/*
 * Handles the block button inside the block confirmation dialog. It enqueues the block request
 * through the view model, using the viewer's session id and the viewed user's id, with a result
 * handler that is given a toast-and-leave action, and then closes the dialog.
 */
package app.profile.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

import app.core.AppServices;
import app.api.ApiService;

import app.util.ViewUtils;

public final class BlockUserConfirmClickListener implements View.OnClickListener {

    public final UserProfileActivity activity;
    public final AlertDialog dialog;
    public final String profileUsername;

    public BlockUserConfirmClickListener(UserProfileActivity userProfileActivity, AlertDialog alertDialog, String str) {
        this.activity = userProfileActivity;
        this.dialog = alertDialog;
        this.profileUsername = str;
    }

    @Override
    public final void onClick(View view) {
        UserProfileViewModel viewModel = activity.viewModel;
        BlockedUserToastAction onBlocked = new BlockedUserToastAction(activity, profileUsername);
        ApiService service = AppServices.service;
        ViewUtils.enqueueInViewModel(viewModel, service.addBlock(viewModel.session.rdid, viewModel.userRdid),
                new BlockResultHandler(viewModel, onBlocked));
        // Dismissed right after the request is enqueued, without waiting for its result; the
        // dialog's dismiss listener then re-enables the quick-action block button.
        dialog.dismiss();
    }

}
