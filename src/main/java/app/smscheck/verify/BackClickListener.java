/*
 * Forwards a click on a view to the activity's own back handling, so a back button in the layout
 * behaves exactly like the system back action for whatever step the screen is on.
 */
package app.smscheck.verify;

import android.view.View;

import com.mivonia.community.activity.sms_check.SmsCheckActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final SmsCheckActivity activity;

    @Override
    public final void onClick(View view) {
        SmsCheckActivity smsCheckActivity = this.activity;
        int i = SmsCheckActivity.DEFAULT_STEP;
        Intrinsics.checkNotNullParameter(smsCheckActivity, "this$0");
        smsCheckActivity.onBackPressed();
    }

    public BackClickListener(SmsCheckActivity smsCheckActivity) {
        this.activity = smsCheckActivity;
    }
}
