/*
 * Shows a short toast with the generic_error string each time the observed event fires. The held
 * forgot-password activity serves as context for the toast and the string lookup, and the Void
 * value is ignored.
 */
package p.f.a.g2.forgotpassword;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.mivonia.community.R;
import com.mivonia.community.activity.forgot_password.ForgotPasswordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordErrorObserver implements Observer<Void> {
    public final /* synthetic */ ForgotPasswordActivity activity;

    public ForgotPasswordErrorObserver(ForgotPasswordActivity forgotPasswordActivity) {

        this.activity = forgotPasswordActivity;
    }

    @Override
    public final void onChanged(Void r3) {
        ForgotPasswordActivity this$0 = this.activity;
        int i = ForgotPasswordActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Toast.makeText(this$0, this$0.getResources().getString(R.string.generic_error), Toast.LENGTH_SHORT).show();
    }
}
