/*
 * Failure handler for the delete-profile request; its arity is 2, for the result and message pair.
 * It posts loading as false first, undoing the flag set before the request so the screen becomes
 * usable again. Then it shows the generic error toast. Neither argument is read.
 */
package app.settings.listeners;

import android.widget.Toast;

import com.mivonia.community.R;
import com.mivonia.community.activity.settings.SettingsActivity;

import app.core.ApiResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeleteProfileErrorCallback extends Lambda<Unit> implements Function2<ApiResult, String, Unit> {
    public final SettingsActivity activity;

    @Override
    public Unit invoke(ApiResult result, String message) {
        activity.viewModel.loading.postValue(Boolean.FALSE);
        Toast.makeText(activity, activity.getString(R.string.generic_error), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }

    public DeleteProfileErrorCallback(SettingsActivity activity) {
        super(2);
        this.activity = activity;
    }
}
