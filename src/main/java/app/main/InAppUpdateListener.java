/*
 * Handles the result of an app update info request: when updateAvailability() reports 3, it starts
 * the update flow through the same AppUpdateManager, with the activity hosting it.
 */
package app.main;

import com.mivonia.community.activity.main.MainActivity;

public final class InAppUpdateListener implements com.google.android.play.core.tasks.OnSuccessListener {
    public final com.google.android.play.core.appupdate.AppUpdateManager thisApply;
    public final MainActivity activity;

    @Override // com.google.android.play.core.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        com.google.android.play.core.appupdate.AppUpdateManager $this_apply = this.thisApply;
        MainActivity this$0 = this.activity;
        com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo = (com.google.android.play.core.appupdate.AppUpdateInfo) obj;
        MainActivity.Companion $noName_0 = MainActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Any exception while reading the info or starting the flow is caught and dropped, so a
        // failure here ends the callback quietly.
        try {
            if (appUpdateInfo.updateAvailability() == 3) {
                // 1 is passed as the update type and 10 as the request code that comes back with
                // the activity's result.
                $this_apply.startUpdateFlowForResult(appUpdateInfo, 1, this$0, 10);
            }
        } catch (Exception e) {
        }
    }

    public InAppUpdateListener(com.google.android.play.core.appupdate.AppUpdateManager updateManager, MainActivity mainActivity) {
        this.thisApply = updateManager;
        this.activity = mainActivity;
    }
}
