/*
 * Reacts to a push messaging token arriving. It disables the notification switch and, when a token
 * is present, registers it with the server under the user's auth key. SettingToggleHandler
 * receives the outcome, together with the switch, activity, user and token.
 */
package app.settings.listeners;

import androidx.appcompat.widget.SwitchCompat;

import com.mivonia.community.activity.settings.SettingsActivity;

import app.api.ApiService;
import app.core.AppServices;
import app.core.UserSession;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class FcmTokenCallback implements Observer {
    public final SwitchCompat fcmSwitch;
    public final SettingsActivity activity;
    public final UserSession user;

    @Override
    public final void onChanged(Object obj) {
        SwitchCompat fcmSwitch = this.fcmSwitch;
        SettingsActivity activity = this.activity;
        UserSession user = this.user;
        String value = (String) obj;
        Intrinsics.checkNotNullParameter(fcmSwitch, "$fcmSwitch");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(user, "$user");
        // The switch is disabled before the null check, so a null token leaves it disabled;
        // nothing in this method enables it again.
        ViewUtils.disableView(fcmSwitch);
        if (value != null) {
            // This path needs AppServices.service to be initialized; otherwise
            // UninitializedPropertyAccessException is thrown.
            ApiService apiService = AppServices.service;
            if (apiService != null) {
                ViewUtils.enqueue(
                        activity,
                        apiService.registerFcmToken(user.authKey, value),
                        new SettingToggleHandler(fcmSwitch, activity, user, value)
                );
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("service");
                throw null;
            }
        }
    }

    public FcmTokenCallback(SwitchCompat switchCompat, SettingsActivity settingsActivity, UserSession userSession) {
        this.fcmSwitch = switchCompat;
        this.activity = settingsActivity;
        this.user = userSession;
    }
}
