/*
 * Sends the user back when the back control on the forgot-password screen is clicked. The click
 * goes to the held activity's onBackPressed, so that activity's own back handling runs.
 */
package p.f.a.g2.forgotpassword;

import android.view.View;

import com.mivonia.community.activity.forgot_password.ForgotPasswordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordBackClickListener implements View.OnClickListener {
    public final /* synthetic */ ForgotPasswordActivity activity;

    public ForgotPasswordBackClickListener(ForgotPasswordActivity forgotPasswordActivity) {

        this.activity = forgotPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        ForgotPasswordActivity this$0 = this.activity;
        int i = ForgotPasswordActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }
}
