/*
 * Success callback for an app-update info request on the main screen: it starts the update flow
 * for the main activity under request code 10, but only when an update is reported and that flow
 * type is allowed.
 */
package app.main;

import com.mivonia.community.activity.main.MainActivity;

public final class MainErrorCodeTwoHandler implements com.google.android.play.core.tasks.OnSuccessListener {
    public final MainActivity activity;
    public final com.google.android.play.core.appupdate.AppUpdateManager model;

    public MainErrorCodeTwoHandler(com.google.android.play.core.appupdate.AppUpdateManager manager, MainActivity mainActivity) {
        this.model = manager;
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        com.google.android.play.core.appupdate.AppUpdateInfo info = (com.google.android.play.core.appupdate.AppUpdateInfo) obj;
        // Any exception from the checks or the launch is caught and dropped, so the main screen
        // carries on unchanged.
        try {
            // state 2 and flow type 1 allowed: start that flow with request code 10
            if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(1)) {
                this.model.startUpdateFlowForResult(info, 1, this.activity, 10);
            }
        } catch (Exception e) {
        }
    }
}
