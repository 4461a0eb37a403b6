/*
 * Calls the activity's static updateStepVisibility for one constraint layout each time an observed
 * Boolean changes. The value is cast to Boolean but not passed on, so a change to true or to false
 * triggers the same update, and a value of another type would fail the cast.
 */
package app.smscheck.verify;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.mivonia.community.activity.sms_check.SmsCheckActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ConstraintLayoutToggleObserverA implements Observer {
    public final SmsCheckActivity activity;
    public final ConstraintLayout layout;

    @Override
    public final void onChanged(Object obj) {
        SmsCheckActivity smsCheckActivity = this.activity;
        ConstraintLayout constraintLayout = this.layout;
        Boolean bool = (Boolean) obj;
        int i = SmsCheckActivity.DEFAULT_STEP;
        Intrinsics.checkNotNullParameter(smsCheckActivity, "this$0");
        SmsCheckActivity.updateStepVisibility(smsCheckActivity, constraintLayout);
    }

    public ConstraintLayoutToggleObserverA(SmsCheckActivity smsCheckActivity, ConstraintLayout constraintLayout) {
        this.activity = smsCheckActivity;
        this.layout = constraintLayout;
    }
}
