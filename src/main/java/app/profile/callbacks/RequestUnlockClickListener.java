/*
 * Sends an unlock request from the viewer to the viewed user through the view model. The result
 * handler it passes holds a toast action that names the user.
 */
package app.profile.callbacks;

import android.view.View;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

import app.core.AppServices;
import app.api.ApiService;

import app.util.ViewUtils;

public final class RequestUnlockClickListener implements View.OnClickListener {

    public final UserProfileActivity activity;
    public final String profileUsername;

    public RequestUnlockClickListener(UserProfileActivity userProfileActivity, String str) {
        this.activity = userProfileActivity;
        this.profileUsername = str;
    }

    @Override
    public final void onClick(View view) {
        UserProfileViewModel viewModel = activity.viewModel;
        UnlockRequestSentAction onUnlockRequestSent = new UnlockRequestSentAction(activity, profileUsername);
        // Set to false before the call is enqueued, so observers can hide the request option while
        // the call is in flight; postValue delivers the value on the main thread asynchronously.
        viewModel.canRequestUnlock.postValue(Boolean.FALSE);
        ApiService service = AppServices.service;
        ViewUtils.enqueueInViewModel(viewModel, service.addUnlockRequest(viewModel.session.rdid, viewModel.userRdid),
                new UnlockRequestResultHandler(onUnlockRequestSent, viewModel));
    }

}
