/*
 * Forwards a click on the view it is attached to into the report screen's back handling, so the
 * button behaves like the system back key.
 */
package app.report;

import android.view.View;

import com.mivonia.community.activity.report_user.ReportUserActivity;

public final class BackClickListener implements View.OnClickListener {
    public final ReportUserActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackClickListener(ReportUserActivity activity) {
        this.activity = activity;
    }
}
