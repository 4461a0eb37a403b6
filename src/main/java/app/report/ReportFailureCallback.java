/*
 * Failure action for the report flow that shows a short toast with the generic error text on the
 * report screen. Unlike the success action, it leaves the screen open.
 */
package app.report;

import android.widget.Toast;

import com.mivonia.community.R;
import com.mivonia.community.activity.report_user.ReportUserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportFailureCallback extends Lambda<Unit> implements Function0<Unit> {
    public final ReportUserActivity activity;

    @Override
    public Unit invoke() {
        Toast
                .makeText(activity, activity.getString(R.string.generic_error), Toast.LENGTH_SHORT)
                .show();
        return Unit.INSTANCE;
    }

    public ReportFailureCallback(ReportUserActivity activity) {
        super(0);
        this.activity = activity;
    }
}
