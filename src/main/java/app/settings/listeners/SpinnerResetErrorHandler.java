/*
 * Failure handler for a spinner-driven request. It re-enables the spinner, selects the position
 * captured at construction with false as the second argument, and shows the generic error toast.
 * If that position is the selection held before the change, the spinner rolls back instead of
 * showing a choice the server refused.
 */
package app.settings.listeners;

import android.widget.Toast;

import com.mivonia.community.R;
import com.mivonia.community.activity.settings.SettingsActivity;
import com.mivonia.community.compound.SpinnerDropdown;

import app.util.ViewUtils;
import app.core.ApiResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SpinnerResetErrorHandler extends Lambda<Unit> implements Function2<ApiResult, String, Unit> {
    public final SpinnerDropdown spinner;
    public final int position;
    public final SettingsActivity activity;

    @Override
    public Unit invoke(ApiResult result, String message) {
        ViewUtils.enable(spinner);
        spinner.select(position, false);
        Toast.makeText(activity, activity.getString(R.string.generic_error), Toast.LENGTH_SHORT)
                .show();
        return Unit.INSTANCE;
    }

    public SpinnerResetErrorHandler(SpinnerDropdown spinner, int position, SettingsActivity activity) {
        super(2);
        this.spinner = spinner;
        this.position = position;
        this.activity = activity;
    }
}
