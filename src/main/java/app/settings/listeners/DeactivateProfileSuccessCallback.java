/*
 * Success handler for the deactivate request. It confirms with a short toast, then starts
 * LogoutActivity for the same session, passing false as the last argument. Extending Lambda with
 * arity 1 and implementing Function1 lets the request code call it as a one-argument function. The
 * JSON reply is never read.
 */
package app.settings.listeners;

import android.widget.Toast;

import com.mivonia.community.R;
import com.mivonia.community.activity.logout.LogoutActivity;
import com.mivonia.community.activity.settings.SettingsActivity;

import org.json.JSONObject;

import app.core.UserSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeactivateProfileSuccessCallback extends Lambda<Unit> implements Function1<JSONObject, Unit> {
    public final SettingsActivity activity;
    public final UserSession user;

    @Override
    public Unit invoke(JSONObject response) {
        Toast.makeText(activity, activity.getString(R.string.toast_deactivated_profile), Toast.LENGTH_SHORT).show();
        LogoutActivity.Companion.start(activity, user, false);
        return Unit.INSTANCE;
    }

    public DeactivateProfileSuccessCallback(SettingsActivity activity, UserSession user) {
        super(1);
        this.activity = activity;
        this.user = user;
    }
}
