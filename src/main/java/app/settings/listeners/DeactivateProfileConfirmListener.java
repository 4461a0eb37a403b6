/*
 * Confirm button of the deactivate-profile dialog. It marks the screen as loading, sends the
 * deactivate request with the session's auth key, and closes the dialog without waiting for a
 * reply. Success goes to DeactivateProfileSuccessCallback. Failure goes to
 * ProfileUpdateErrorCallback, which clears loading again.
 */
package app.settings.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mivonia.community.activity.settings.SettingsActivity;

import app.util.ViewUtils;
import app.core.AppServices;
import app.core.UserSession;

public final class DeactivateProfileConfirmListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final UserSession user;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View button) {
        // postValue hands the change to the main thread, so loading observers see it on a later
        // dispatch, not inside this call.
        activity.viewModel.loading.postValue(Boolean.TRUE);
        ViewUtils.executeRequest(
                activity,
                AppServices.service.deactivateProfile(user.authKey),
                new DeactivateProfileSuccessCallback(activity, user),
                new ProfileUpdateErrorCallback(activity)
        );
        dialog.dismiss();
    }

    public DeactivateProfileConfirmListener(SettingsActivity activity, UserSession user, AlertDialog dialog) {
        this.activity = activity;
        this.user = user;
        this.dialog = dialog;
    }
}
