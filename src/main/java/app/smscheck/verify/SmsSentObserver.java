/*
 * Shows a short toast saying an SMS was sent each time the observed event arrives; the event
 * carries no value and the text is fixed.
 */
package app.smscheck.verify;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.sms_check.SmsCheckActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SmsSentObserver implements Observer {
    public final SmsCheckActivity activity;

    @Override
    public final void onChanged(Object obj) {
        SmsCheckActivity smsCheckActivity = this.activity;
        Void event = (Void) obj;
        int i = SmsCheckActivity.DEFAULT_STEP;
        Intrinsics.checkNotNullParameter(smsCheckActivity, "this$0");
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(smsCheckActivity, "We have sent you a sms", 0).show();
    }

    public SmsSentObserver(SmsCheckActivity smsCheckActivity) {
        this.activity = smsCheckActivity;
    }
}
