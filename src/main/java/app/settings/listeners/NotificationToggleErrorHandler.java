/*
 * Failure callback for a notification status change. It sets the switch back to the state it had
 * before the user's toggle, re-enables the toggled button and shows a generic error toast. The
 * ApiResult and message arguments are cast but not otherwise used.
 */
package app.settings.listeners;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.mivonia.community.R;
import com.mivonia.community.activity.settings.SettingsActivity;

import app.core.ApiResult;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotificationToggleErrorHandler extends Lambda implements Function2 {

    public final SwitchCompat fcmSwitch;
    public final boolean checked;
    public final CompoundButton buttonView;
    public final SettingsActivity activity;

    @Override
    public Object invoke(Object result, Object message) {
        ApiResult apiResult = (ApiResult) result;
        String errorMessage = (String) message;
        // checked is the value the user chose, so !checked restores the previous value; for
        // example, a failed switch-on leaves the switch off. If the switch carries
        // NotificationToggleListener, this setChecked calls that listener again, and because the
        // restored status matches the stored one, no new request is sent.
        fcmSwitch.setChecked(!checked);
        CompoundButton buttonView2 = buttonView;
        Intrinsics.checkNotNullExpressionValue(buttonView2, "buttonView");
        ViewUtils.enableView(buttonView2);
        Activity activity = this.activity;
        Toast.makeText(activity, activity.getString(R.string.generic_error), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }

    public NotificationToggleErrorHandler(SwitchCompat switchCompat, boolean z, CompoundButton compoundButton, SettingsActivity settingsActivity) {
        super(2);
        this.fcmSwitch = switchCompat;
        this.checked = z;
        this.buttonView = compoundButton;
        this.activity = settingsActivity;
    }
}
