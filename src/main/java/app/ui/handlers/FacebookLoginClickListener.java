/*
 * Handles the Facebook sign-in button on the registration choice screen. With an unexpired current
 * access token, it shows the loading overlay and sends the token plus the device id to the API's
 * Facebook login, leaving the response to LoginResponseHandler. Otherwise it clicks the Facebook
 * LoginButton so that the SDK's own login starts.
 */
package app.ui.handlers;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.login.widget.LoginButton;
import com.mivonia.community.activity.RegisterTypeActivity;

import app.api.ApiService;
import app.core.AppServices;
import app.core.LoginResponseHandler;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookLoginClickListener implements View.OnClickListener {
    public final RegisterTypeActivity activity;
    public final LoginButton facebookLogin;
    public final ConstraintLayout loading;

    @Override
    public final void onClick(View v) {
        // Log in with a still valid token, otherwise start the Facebook login flow
        com.facebook.AccessToken accessToken = com.facebook.AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired()) {
            String token = accessToken.getToken();
            ViewUtils.showLoading(loading);
            // AppServices.service must be set before any click; if it is still null, Kotlin's
            // uninitialized-property exception is thrown.
            ApiService service = AppServices.service;
            if (service == null) {
                Intrinsics.throwUninitializedPropertyAccessException("service");
                throw null;
            }
            ViewUtils.enqueue(activity,
                    service.loginWithFacebook(token, ViewUtils.getDeviceId(activity)),
                    new LoginResponseHandler(loading, activity, token, activity)
            );
        } else {
            // Covers both a missing token and an expired one.
            facebookLogin.performClick();
        }
    }

    public FacebookLoginClickListener(RegisterTypeActivity activity, LoginButton facebookLogin,
                                      ConstraintLayout loading) {
        this.activity = activity;
        this.facebookLogin = facebookLogin;
        this.loading = loading;
    }
}
