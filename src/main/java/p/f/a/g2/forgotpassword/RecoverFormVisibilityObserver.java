/*
 * Enables or disables the recover button and the email input together from one Boolean value, so
 * the recovery form locks and unlocks as a unit. Both views are stored at construction.
 */
package p.f.a.g2.forgotpassword;

import android.widget.Button;
import android.widget.MultiAutoCompleteTextView;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.forgot_password.ForgotPasswordActivity;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class RecoverFormVisibilityObserver implements Observer<Boolean> {
    public final /* synthetic */ Button recoverButton;
    public final /* synthetic */ MultiAutoCompleteTextView emailInput;

    public RecoverFormVisibilityObserver(Button button, MultiAutoCompleteTextView multiAutoCompleteTextView) {

        this.recoverButton = button;
        this.emailInput = multiAutoCompleteTextView;
    }

    @Override
    public final void onChanged(Boolean isVisible) {
        Button recoverButton2 = this.recoverButton;
        MultiAutoCompleteTextView emailInput2 = this.emailInput;
        int i = ForgotPasswordActivity.DEFAULT_CODE;
        // A null value throws here before either view changes.
        Intrinsics.checkNotNullExpressionValue(isVisible, "it");
        boolean booleanValue = isVisible;
        Intrinsics.checkNotNullExpressionValue(recoverButton2, "recoverButton");
        if (booleanValue) {
            // Enabling here does not look at the email text, so after this call the button is
            // enabled whether or not the input holds an '@'.
            ViewUtils.enable(recoverButton2);
            Intrinsics.checkNotNullExpressionValue(emailInput2, "emailInput");
            ViewUtils.enable(emailInput2);
            return;
        }
        // FALSE disables both views in the same order as the enabling branch: the button first,
        // then the input.
        ViewUtils.disable(recoverButton2);
        Intrinsics.checkNotNullExpressionValue(emailInput2, "emailInput");
        ViewUtils.disable(emailInput2);
    }
}
