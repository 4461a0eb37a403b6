/*
 * Mirrors a Boolean value onto a button through ViewUtils: TRUE enables the button and FALSE
 * disables it. The button is stored at construction, and the same instance is updated on every
 * change.
 */
package p.f.a.g2.finishregistration;

import android.widget.Button;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.finish_registration.FinishRegistrationActivity;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ResendButtonVisibilityObserver implements Observer<Boolean> {
    public final /* synthetic */ Button resendButton;

    public ResendButtonVisibilityObserver(Button button) {

        this.resendButton = button;
    }

    @Override
    public final void onChanged(Boolean isVisible) {
        Button resendButton2 = this.resendButton;
        int i = FinishRegistrationActivity.DEFAULT_CODE;
        // A null value throws here before the button is touched, so the observed value has to be
        // TRUE or FALSE.
        Intrinsics.checkNotNullExpressionValue(isVisible, "it");
        boolean booleanValue = isVisible;
        Intrinsics.checkNotNullExpressionValue(resendButton2, "resendButton");
        if (booleanValue) {
            ViewUtils.enable(resendButton2);
        }
        else {
            ViewUtils.disable(resendButton2);
        }
    }
}
