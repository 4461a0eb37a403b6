/*
 * Click handler for the Facebook login option. With a current, unexpired Facebook access token, it
 * shows the loading screen and sends that token, with the UI language, to the server's Facebook
 * login call, and LoginResponseHandler handles the reply. Without such a token, it forwards the
 * click to the Facebook LoginButton so the SDK's own sign-in runs instead.
 */
package app.login;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.login.widget.LoginButton;
import com.mivonia.community.activity.login.LoginActivity;

import app.core.AppServices;
import app.core.LoginResponseHandler;
import app.api.ApiService;
import app.base.viewmodel.BaseActivity2;

import com.facebook.AccessToken;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class FacebookLoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final ConstraintLayout loading;
    public final LoginButton facebookLogin;

    public FacebookLoginClickListener(LoginActivity loginActivity, LoginButton loginButton, ConstraintLayout constraintLayout) {
        this.activity = loginActivity;
        this.facebookLogin = loginButton;
        this.loading = constraintLayout;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity2 network = this.activity;
        ConstraintLayout loadingScreen = this.loading;
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A null token and an expired one both take the else branch, so the server is only called
        // with a token that was valid at click time.
        if (accessToken != null && !accessToken.isExpired()) {
            String token = accessToken.token;
            ViewUtils.fadeIn(loadingScreen);
            ApiService service = AppServices.service;
            // AppServices.service must be set before the first click; otherwise this throws
            // instead of queuing the request.
            if (service == null) {
                Intrinsics.throwUninitializedPropertyAccessException("service");
                throw null;
            }
            ViewUtils.enqueue(network, service.loginWithFacebook(token, ViewUtils.getLanguage(network)),
                    new LoginResponseHandler(loadingScreen, network, token, network));
        } else {
            this.facebookLogin.performClick();
        }
    }
}
