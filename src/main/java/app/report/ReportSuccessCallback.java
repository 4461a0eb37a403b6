/*
 * Success action for the report flow that shows a short toast from toast_reported_user, with the
 * stored name filled in as its format argument, and then finishes the report screen.
 */
package app.report;

import android.widget.Toast;

import com.mivonia.community.R;
import com.mivonia.community.activity.report_user.ReportUserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportSuccessCallback extends Lambda<Unit> implements Function0<Unit> {
    public final ReportUserActivity activity;
    public final String reportedUserName;

    @Override
    public Unit invoke() {
        Toast
                .makeText(activity, activity.getString(R.string.toast_reported_user, reportedUserName), Toast.LENGTH_SHORT)
                .show();
        // The toast is queued first; a toast is not bound to the activity's window, so finishing
        // the screen right after does not cut it off.
        activity.finish();
        return Unit.INSTANCE;
    }

    public ReportSuccessCallback(ReportUserActivity activity, String reportedUserName) {
        super(0);
        this.activity = activity;
        this.reportedUserName = reportedUserName;
    }
}
