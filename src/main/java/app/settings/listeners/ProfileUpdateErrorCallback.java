package app.settings.listeners;

import android.widget.Toast;

import com.mivonia.community.R;
import com.mivonia.community.activity.settings.SettingsActivity;

import app.core.ApiResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Error path for the deactivate and language requests: clears the loading state so the screen
 * stays usable, then shows a generic error.
 */
public final class ProfileUpdateErrorCallback extends Lambda<Unit> implements Function2<ApiResult, String, Unit> {
    public final SettingsActivity activity;

    @Override
    public Unit invoke(ApiResult result, String message) {
        activity.viewModel.loading.postValue(Boolean.FALSE);
        Toast.makeText(activity, activity.getString(R.string.generic_error), Toast.LENGTH_SHORT)
                .show();
        return Unit.INSTANCE;
    }

    public ProfileUpdateErrorCallback(SettingsActivity activity) {
        super(2);
        this.activity = activity;
    }
}
