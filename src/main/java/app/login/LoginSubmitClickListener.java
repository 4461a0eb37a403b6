/*
 * Click handler for the username and password form. It disables the login button and checks both
 * fields. If one is blank, it re-enables the button and shows a short toast naming the missing
 * field. Otherwise it shows the loading view, hides the keyboard and queues the login request.
 * LoginSuccessHandler receives the reply. LoginErrorHandler receives the button, loading view,
 * both inputs, the typed credentials and the secondary button, and on this path the button is not
 * re-enabled here.
 */
package app.login;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.mivonia.community.R;
import com.mivonia.community.activity.login.LoginActivity;

import app.core.AppServices;
import app.api.ApiService;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class LoginSubmitClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final ConstraintLayout loading;
    public final Button loginButton;
    public final TextInputEditText passwordInput;
    public final TextInputEditText usernameInput;
    public final Button secondaryButton;

    public LoginSubmitClickListener(Button button, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, ConstraintLayout constraintLayout, LoginActivity loginActivity, Button button2) {
        this.loginButton = button;
        this.usernameInput = textInputEditText;
        this.passwordInput = textInputEditText2;
        this.loading = constraintLayout;
        this.activity = loginActivity;
        this.secondaryButton = button2;
    }

    @Override
    public final void onClick(View view) {
        Button loginButton = this.loginButton;
        TextInputEditText usernameInput = this.usernameInput;
        TextInputEditText passwordInput = this.passwordInput;
        ConstraintLayout loading = this.loading;
        LoginActivity activity = this.activity;
        // Disabled first so further taps cannot fire while this click is handled; both validation
        // exits below re-enable it.
        ViewUtils.disable(loginButton);
        String username = String.valueOf(usernameInput.getText());
        String password = String.valueOf(passwordInput.getText());
        int messageId;
        // isBlank treats empty and whitespace-only text alike, so "   " counts as missing. The
        // username is checked first, so with both fields empty only the username toast appears.
        if (!kotlin.text.StringsKt.isBlank(username)) {
            if (!kotlin.text.StringsKt.isBlank(password)) {
                ViewUtils.fadeIn(loading);
                ViewUtils.hideKeyboard(activity);
                ApiService service = AppServices.service;
                if (service == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("service");
                    throw null;
                }
                // The request also carries the UI language and the fixed platform label "Android".
                ViewUtils.enqueue(activity, service.login(username, password, ViewUtils.getLanguage(activity), "Android"), new LoginSuccessHandler(activity),
                        new LoginErrorHandler(loginButton, loading, activity, username, password, usernameInput, passwordInput, this.secondaryButton));
                return;
            }
            ViewUtils.enable(loginButton);
            messageId = R.string.toast_need_password;
        } else {
            ViewUtils.enable(loginButton);
            messageId = R.string.toast_need_username;
        }
        // Reached only from the two validation failures; duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, activity.getString(messageId), 0).show();
    }
}
