/*
 * Failure handler that only shows the generic error toast, ignoring both the result and the
 * message. Unlike DeleteProfileErrorCallback, it changes no LiveData, so any flag a caller set
 * before the request stays as it was. The terminate-membership request uses it as its error path.
 */
package app.settings.listeners;

import android.widget.Toast;

import com.mivonia.community.R;
import com.mivonia.community.activity.settings.SettingsActivity;

import app.core.ApiResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GenericErrorCallback extends Lambda<Unit> implements Function2<ApiResult, String, Unit> {
    public final SettingsActivity activity;

    @Override
    public Unit invoke(ApiResult result, String message) {
        Toast.makeText(activity, activity.getString(R.string.generic_error), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }

    public GenericErrorCallback(SettingsActivity activity) {
        super(2);
        this.activity = activity;
    }
}
