/*
 * Click handler that starts RegisterTypeActivity from the login activity with a bare intent that
 * carries no extras or flags; the clicked view is not read.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivonia.community.activity.RegisterTypeActivity;
import com.mivonia.community.activity.login.LoginActivity;

public final class LoginRegisterClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginRegisterClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity context = this.activity;
        context.startActivity(new Intent(context, RegisterTypeActivity.class));
    }
}
