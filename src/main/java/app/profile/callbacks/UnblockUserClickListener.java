/*
 * Click handler for the unblock button. It disables the button, then requests the unlock costs for
 * the profile's rdid using the session's auth key. ViewUtils.callApi is given the activity, that
 * request, an UnblockDialog holding the username, rdid and button, and a GenericErrorResultHandler
 * holding the activity and button.
 */
package app.profile.callbacks;

import android.view.View;
import android.widget.Button;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

import app.core.AppServices;
import app.core.UserSession;
import app.api.ApiService;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class UnblockUserClickListener implements View.OnClickListener {
    public final Button unblockButton;

    public final UserProfileActivity activity;

    public final String rdid;
    public final String username;

    @Override
    public final void onClick(View it) {
        Button $unblockUserButton = this.unblockButton;
        UserProfileActivity this$0 = this.activity;
        String $userRdid = this.rdid;
        String $profileUsername = this.username;
        int i = UserProfileActivity.companionId;
        Intrinsics.checkNotNullParameter($unblockUserButton, "$unblockUserButton");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($userRdid, "$userRdid");
        Intrinsics.checkNotNullParameter($profileUsername, "$profileUsername");
        // Disabling the button before the request is made means it is already off while the call
        // is outstanding, which blocks repeated taps from starting more requests.
        ViewUtils.disable($unblockUserButton);
        ApiService apiService = AppServices.service;
        if (apiService != null) {
            // The session is read from the activity at click time, so it must be assigned before
            // the button can be pressed.
            UserSession user = this$0.user;
            if (user != null) {
                ViewUtils.callApi(this$0, apiService.getUnlockCosts(user.authKey, $userRdid),
                        new UnblockDialog(this$0, $profileUsername, $userRdid, $unblockUserButton),
                        new GenericErrorResultHandler(this$0, $unblockUserButton));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            }
        } else {
            // AppServices.service is read as a static; if it is null, this throws
            // UninitializedPropertyAccessException naming it service, and no request is made.
            Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
    }

    public UnblockUserClickListener(Button button, UserProfileActivity userProfileActivity, String $rdid, String $username) {
        this.unblockButton = button;
        this.activity = userProfileActivity;
        this.rdid = $rdid;
        this.username = $username;
    }
}
