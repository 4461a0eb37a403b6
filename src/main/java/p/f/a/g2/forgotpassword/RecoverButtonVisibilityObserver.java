/*
 * Enables or disables the recover button on every change of the observed string, checking the
 * string's content and nothing else.
 */
package p.f.a.g2.forgotpassword;

import android.widget.Button;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.forgot_password.ForgotPasswordActivity;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RecoverButtonVisibilityObserver implements Observer<String> {
    public final /* synthetic */ Button recoverButton;

    public RecoverButtonVisibilityObserver(Button button) {

        this.recoverButton = button;
    }

    @Override
    public final void onChanged(String str) {
        Button recoverButton2 = this.recoverButton;
        int i = ForgotPasswordActivity.DEFAULT_CODE;
        // A null string throws here, before either branch runs, so the button keeps its previous
        // state.
        Intrinsics.checkNotNullExpressionValue(str, "it");
        // Only a non-blank input containing '@' can be submitted
        if (!StringsKt.isBlank(str) && StringsKt.contains(str, "@", false)) {
            Intrinsics.checkNotNullExpressionValue(recoverButton2, "recoverButton");
            ViewUtils.enable(recoverButton2);
            return;
        }
        Intrinsics.checkNotNullExpressionValue(recoverButton2, "recoverButton");
        ViewUtils.disable(recoverButton2);
    }
}
