/*
 * Confirm button of the terminate-membership dialog. It sends the terminate request with the
 * session's auth key and closes the dialog right away. On success, MembershipTerminatedCallback
 * clears the terminating flag and shows a toast; on failure, GenericErrorCallback only shows an
 * error toast.
 */
package app.settings.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mivonia.community.activity.settings.SettingsActivity;

import app.util.ViewUtils;
import app.core.AppServices;
import app.core.UserSession;

public final class TerminateMembershipClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final UserSession user;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View button) {
        // Unlike the deactivate and delete listeners, this one posts no loading flag before the
        // request.
        ViewUtils.executeRequest(
                activity,
                AppServices.service.terminateMembership(user.authKey),
                new MembershipTerminatedCallback(activity),
                new GenericErrorCallback(activity)
        );
        dialog.dismiss();
    }

    public TerminateMembershipClickListener(SettingsActivity activity, UserSession user, AlertDialog dialog) {
        this.activity = activity;
        this.user = user;
        this.dialog = dialog;
    }
}
