/*
 * Success handler for the delete-profile request. It shows the deleted-profile toast, then starts
 * LogoutActivity for the same session with false as the last argument. Lambda's arity of 1 matches
 * its single JSON argument, which it ignores.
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

public final class DeleteProfileSuccessCallback extends Lambda<Unit> implements Function1<JSONObject, Unit> {
    public final SettingsActivity activity;
    public final UserSession user;

    @Override
    public Unit invoke(JSONObject response) {
        Toast.makeText(activity, activity.getString(R.string.toast_delete_profile), Toast.LENGTH_SHORT).show();
        LogoutActivity.Companion.start(activity, user, false);
        return Unit.INSTANCE;
    }

    public DeleteProfileSuccessCallback(SettingsActivity activity, UserSession user) {
        super(1);
        this.activity = activity;
        this.user = user;
    }
}
