/*
 * Switches between three step layouts so that one of them is visible for each of the step values
 * 1, 2 and 3. Each observed Integer picks the layout that ViewUtils.showView is called on, and the
 * other two go to hideView. A null value or any other number returns early and leaves all three as
 * they were.
 */
package app.smscheck.verify;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.mivonia.community.activity.sms_check.SmsCheckActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class StepLayoutObserver implements Observer {
    public final ConstraintLayout stepOneLayout;
    public final ConstraintLayout stepTwoLayout;
    public final ConstraintLayout stepThreeLayout;

    @Override
    public final void onChanged(Object obj) {
        ConstraintLayout layoutStepOne = this.stepOneLayout;
        ConstraintLayout layoutStepTwo = this.stepTwoLayout;
        ConstraintLayout layoutStepThree = this.stepThreeLayout;
        Integer num = (Integer) obj;
        int i = SmsCheckActivity.DEFAULT_STEP;
        // Steps 1 and 2 leave the nested branches and share the hideView call on the third layout
        // at the end; step 3 handles all three layouts itself and returns early.
        if (num == null || num.intValue() != 1) {
            if (num == null || num.intValue() != 2) {
                if (num == null || num.intValue() != 3) {
                    // A null value or a step outside 1 to 3, such as 0 or 4, changes no
                    // visibility.
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(layoutStepOne, "layoutStepOne");
                ViewUtils.hideView(layoutStepOne);
                Intrinsics.checkNotNullExpressionValue(layoutStepTwo, "layoutStepTwo");
                ViewUtils.hideView(layoutStepTwo);
                Intrinsics.checkNotNullExpressionValue(layoutStepThree, "layoutStepThree");
                ViewUtils.showView(layoutStepThree);
                return;
            }
            Intrinsics.checkNotNullExpressionValue(layoutStepOne, "layoutStepOne");
            ViewUtils.hideView(layoutStepOne);
            Intrinsics.checkNotNullExpressionValue(layoutStepTwo, "layoutStepTwo");
            ViewUtils.showView(layoutStepTwo);
        } else {
            Intrinsics.checkNotNullExpressionValue(layoutStepOne, "layoutStepOne");
            ViewUtils.showView(layoutStepOne);
            Intrinsics.checkNotNullExpressionValue(layoutStepTwo, "layoutStepTwo");
            ViewUtils.hideView(layoutStepTwo);
        }
        // Runs only for steps 1 and 2: for step 2 the three layouts end up hidden, shown and
        // hidden.
        Intrinsics.checkNotNullExpressionValue(layoutStepThree, "layoutStepThree");
        ViewUtils.hideView(layoutStepThree);
    }

    public StepLayoutObserver(ConstraintLayout stepOneLayout, ConstraintLayout stepTwoLayout, ConstraintLayout stepThreeLayout) {
        this.stepOneLayout = stepOneLayout;
        this.stepTwoLayout = stepTwoLayout;
        this.stepThreeLayout = stepThreeLayout;
    }
}
