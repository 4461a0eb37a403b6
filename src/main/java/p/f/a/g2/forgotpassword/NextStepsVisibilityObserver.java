/*
 * Shows or hides a text view to match a Boolean value: ViewUtils.show runs for TRUE and
 * ViewUtils.hide for FALSE. The view is stored once at construction.
 */
package p.f.a.g2.forgotpassword;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.forgot_password.ForgotPasswordActivity;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class NextStepsVisibilityObserver implements Observer<Boolean> {
    public final /* synthetic */ TextView nextStepsText;

    public NextStepsVisibilityObserver(TextView textView) {

        this.nextStepsText = textView;
    }

    @Override
    public final void onChanged(Boolean isVisible) {
        TextView nextStepsText2 = this.nextStepsText;
        int i = ForgotPasswordActivity.DEFAULT_CODE;
        // A null value throws here before the text view changes, so the observed value has to be
        // TRUE or FALSE.
        Intrinsics.checkNotNullExpressionValue(isVisible, "it");
        boolean booleanValue = isVisible;
        Intrinsics.checkNotNullExpressionValue(nextStepsText2, "nextStepsText");
        if (booleanValue) {
            ViewUtils.show(nextStepsText2);
        }
        else {
            ViewUtils.hide(nextStepsText2);
        }
    }
}
