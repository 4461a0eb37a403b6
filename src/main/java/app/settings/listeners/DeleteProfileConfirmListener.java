/*
 * Confirm button of the delete-profile dialog. It sets the loading flag, sends the delete request
 * with the session's auth key, and wires DeleteProfileSuccessCallback and
 * DeleteProfileErrorCallback as the outcomes.
 */
package app.settings.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mivonia.community.activity.settings.SettingsActivity;

import app.util.ViewUtils;
import app.core.AppServices;
import app.core.UserSession;

public final class DeleteProfileConfirmListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final UserSession user;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View button) {
        activity.viewModel.loading.postValue(Boolean.TRUE);
        ViewUtils.executeRequest(
                activity,
                AppServices.service.deleteProfile(user.authKey),
                new DeleteProfileSuccessCallback(activity, user),
                new DeleteProfileErrorCallback(activity)
        );
        // The dialog is dismissed as soon as the request has been handed off. The results arrive
        // later through the two callbacks.
        dialog.dismiss();
    }

    public DeleteProfileConfirmListener(SettingsActivity activity, UserSession user, AlertDialog dialog) {
        this.activity = activity;
        this.user = user;
        this.dialog = dialog;
    }
}
