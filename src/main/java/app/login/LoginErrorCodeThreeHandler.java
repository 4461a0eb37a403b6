/*
 * Success callback for an app-update info request on the login screen: when availability is in the
 * state noted below, it starts the update flow again for the login activity, and the result comes
 * back under request code 10.
 */
package app.login;

import com.mivonia.community.activity.login.LoginActivity;

public final class LoginErrorCodeThreeHandler implements com.google.android.play.core.tasks.OnSuccessListener {
    public final LoginActivity activity;
    public final com.google.android.play.core.appupdate.AppUpdateManager model;

    public LoginErrorCodeThreeHandler(com.google.android.play.core.appupdate.AppUpdateManager manager, LoginActivity activity2) {
        this.model = manager;
        this.activity = activity2;
    }

    @Override
    public final void onSuccess(Object obj) {
        com.google.android.play.core.appupdate.AppUpdateInfo info = (com.google.android.play.core.appupdate.AppUpdateInfo) obj;
        // Any exception from starting the flow is caught and dropped, leaving the login screen as
        // it was.
        try {
            // state 3: resume flow type 1 with request code 10
            if (info.updateAvailability() == 3) {
                this.model.startUpdateFlowForResult(info, 1, this.activity, 10);
            }
        } catch (Exception e) {
        }
    }
}
