package app.login;

import com.mivonia.community.activity.login.LoginActivity;

import androidx.lifecycle.Observer;

public final class LoginCompletionObserver implements Observer {
    public final LoginActivity activity;

    public LoginCompletionObserver(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    /**
     * The emitted value is ignored, so every change calls startSignIn (the update check).
     */
    @Override
    public final void onChanged(Object obj) {
        this.activity.startSignIn();
    }
}
