/*
 * Click handler that opens ForgotPasswordActivity from the login activity with a bare intent: no
 * extras and no flags, and the clicked view is not read.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivonia.community.activity.forgot_password.ForgotPasswordActivity;
import com.mivonia.community.activity.login.LoginActivity;

public final class LoginForgotPasswordClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginForgotPasswordClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity context = this.activity;
        context.startActivity(new Intent(context, ForgotPasswordActivity.class));
    }
}
