/*
 * Success callback for an app-update info request on the login screen: it starts the update flow
 * for the login activity only when an update is reported and that flow type is allowed for it;
 * otherwise it does nothing.
 */
package app.login;

import com.mivonia.community.activity.login.LoginActivity;

public final class LoginErrorCodeTwoHandler implements com.google.android.play.core.tasks.OnSuccessListener {
    public final LoginActivity activity;
    public final com.google.android.play.core.appupdate.AppUpdateManager model;

    public LoginErrorCodeTwoHandler(com.google.android.play.core.appupdate.AppUpdateManager manager, LoginActivity activity2) {
        this.model = manager;
        this.activity = activity2;
    }

    @Override
    public final void onSuccess(Object obj) {
        com.google.android.play.core.appupdate.AppUpdateInfo info = (com.google.android.play.core.appupdate.AppUpdateInfo) obj;
        // Exceptions from the checks or from starting the flow are caught and dropped, so a failed
        // launch leaves the login screen unchanged.
        try {
            // state 2 and flow type 1 allowed: start that flow with request code 10
            if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(1))) {
                this.model.startUpdateFlowForResult(info, 1, this.activity, 10);
            }
        } catch (Exception e) {
        }
    }
}
