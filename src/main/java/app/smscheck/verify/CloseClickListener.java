/*
 * Closes the activity when a view is clicked and replaces the default exit animation with one that
 * slides the screen down and out.
 */
package app.smscheck.verify;

import android.view.View;

import com.mivonia.community.R;
import com.mivonia.community.activity.sms_check.SmsCheckActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final SmsCheckActivity activity;

    @Override
    public final void onClick(View view) {
        SmsCheckActivity smsCheckActivity = this.activity;
        int i = SmsCheckActivity.DEFAULT_STEP;
        Intrinsics.checkNotNullParameter(smsCheckActivity, "this$0");
        smsCheckActivity.finish();
        // Must come right after finish(): the override applies to the exit that finish just
        // started, keeping the screen underneath still while this one slides away.
        smsCheckActivity.overridePendingTransition(R.anim.transition_keep, R.anim.slide_out_bottom);
    }

    public CloseClickListener(SmsCheckActivity smsCheckActivity) {
        this.activity = smsCheckActivity;
    }
}
