/*
 * Success handler for the terminate-membership request. It posts terminating as false to the view
 * model, then shows a confirmation toast. The JSON reply is not read, and the arity of 1 passed to
 * Lambda matches its single argument.
 */
package app.settings.listeners;

import android.widget.Toast;

import com.mivonia.community.R;
import com.mivonia.community.activity.settings.SettingsActivity;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MembershipTerminatedCallback extends Lambda<Unit> implements Function1<JSONObject, Unit> {
    public final SettingsActivity activity;

    @Override
    public Unit invoke(JSONObject response) {
        activity.viewModel.terminating.postValue(Boolean.FALSE);
        Toast.makeText(
                activity,
                activity.getString(R.string.toast_terminated_membership),
                Toast.LENGTH_SHORT
        ).show();
        return Unit.INSTANCE;
    }

    public MembershipTerminatedCallback(SettingsActivity activity) {
        super(1);
        this.activity = activity;
    }
}
