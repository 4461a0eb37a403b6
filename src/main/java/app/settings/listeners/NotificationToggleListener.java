/*
 * Sends the user's notification status to the server when the switch changes. The last accepted
 * status lives in a shared Ref.ObjectRef, which SwitchStateUpdateCallback updates on success,
 * while NotificationToggleErrorHandler reverts the switch on failure. The toggled button is
 * disabled while a request is pending, and either callback enables it again.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.mivonia.community.activity.settings.SettingsActivity;

import app.api.ApiService;
import app.core.AppServices;
import app.core.UserSession;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * A holder shared with the success callback that keeps the last status the server accepted,
     * "Active" or "Inactive". It is read here and written by SwitchStateUpdateCallback, so a
     * failed request leaves it unchanged.
     */
    public final Ref.ObjectRef<String> switchState;
    public final SettingsActivity activity;
    public final UserSession user;
    public final String token;
    public final SwitchCompat fcmSwitch;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Ref.ObjectRef<String> switchState = this.switchState;
        SettingsActivity activity = this.activity;
        UserSession user = this.user;
        String token = this.token;
        SwitchCompat fcmSwitch = this.fcmSwitch;
        Intrinsics.checkNotNullParameter(switchState, "$switchState");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullParameter(token, "$token");
        Intrinsics.checkNotNullParameter(fcmSwitch, "$fcmSwitch");
        String status = isChecked ? "Active" : "Inactive";
        // A toggle that lands on the status already stored sends nothing, which is what keeps the
        // error handler's revert from issuing a second request. Example: the stored value is
        // "Inactive" and the user checks the switch; "Active" differs, so the request goes out.
        if (!Intrinsics.areEqual(status, switchState.element)) {
            CompoundButton buttonView = compoundButton;
            Intrinsics.checkNotNullExpressionValue(buttonView, "buttonView");
            ViewUtils.disableView(buttonView);
            ApiService apiService = AppServices.service;
            if (apiService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("service");
                throw null;
            }
            ViewUtils.enqueueWithError(
                    activity,
                    apiService.setNotificationStatus(user.authKey, token, status),
                    new SwitchStateUpdateCallback(switchState, status, buttonView),
                    new NotificationToggleErrorHandler(fcmSwitch, isChecked, buttonView, activity)
            );
        }
    }

    public NotificationToggleListener(Ref.ObjectRef<String> objectRef, SettingsActivity settingsActivity, UserSession userSession, String str, SwitchCompat switchCompat) {
        this.switchState = objectRef;
        this.activity = settingsActivity;
        this.user = userSession;
        this.token = str;
        this.fcmSwitch = switchCompat;
    }
}
