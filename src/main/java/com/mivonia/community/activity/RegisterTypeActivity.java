/*
 * Lets the user register by e-mail or through Facebook. A custom layout's click listener receives
 * the Facebook LoginButton and the loading overlay. The SDK reports the outcome through
 * callbackManager to this activity's FacebookCallback methods, which needs onActivityResult to
 * forward results. On success the current token is sent with device info to the Facebook login
 * call, and LoginResponseHandler handles the response.
 */
package com.mivonia.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.widget.LoginButton;
import com.mivonia.community.R;

import app.core.AppServices;
import app.core.LoginResponseHandler;
import app.base.viewmodel.BaseActivity2;
import app.ui.handlers.FacebookLoginClickListener;
import app.ui.handlers.RegisterEmailClickListener;
import app.ui.handlers.RegisterTypeBackClickListener;
import app.util.ViewUtils;

import kotlin.collections.CollectionsKt;

/**
 * Screen for choosing how to register: by e-mail or with Facebook.
 */
public final class RegisterTypeActivity extends BaseActivity2 implements FacebookCallback {

    public RegisterTypeActivity() { }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passed to the Facebook callback manager first; without this the login flow's result
        // never reaches onSuccess, onCancel or onError.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_register_type);

        ImageButton buttonBack = (ImageButton)this.findViewById(R.id.button_back);
        buttonBack.setOnClickListener(new RegisterTypeBackClickListener(this));

        Button buttonRegisterEmail = (Button)this.findViewById(R.id.button_register_email);
        buttonRegisterEmail.setOnClickListener(new RegisterEmailClickListener(this));

        ConstraintLayout loadingScreen = (ConstraintLayout)this.findViewById(R.id.loading);

        LoginButton facebookLogin = (LoginButton)this.findViewById(R.id.facebook_login);
        facebookLogin.setPermissions(CollectionsKt.listOf("public_profile,email"));
        facebookLogin.registerCallback(this.callbackManager, this);

        ConstraintLayout buttonFBLogin = (ConstraintLayout)this.findViewById(R.id.button_facebook_register);
        buttonFBLogin.setOnClickListener(new FacebookLoginClickListener(this, facebookLogin, loadingScreen));
    }

    @Override
    public void onSuccess(Object result) {
        // The token comes from the SDK's current token rather than the result argument; if it is
        // null or expired, nothing happens and no loading screen is shown.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired()) {
            View loadingScreen = this.findViewById(R.id.loading);
            String token = accessToken.getToken();
            ViewUtils.show(loadingScreen);
            // The loading overlay is shown before the request is queued; the response handler
            // receives the overlay, this activity and the token.
            ViewUtils.enqueue(this, AppServices.service.loginWithFacebook(token, ViewUtils.deviceInfo(this)), new LoginResponseHandler(loadingScreen, this, token, this));
        }
    }

    @Override
    public void onCancel() { }

    @Override
    public void onError(FacebookException error) {
        int duration = Toast.LENGTH_SHORT;
        // Shows the SDK's localized error text briefly; the loading overlay is left as it is.
        Toast toast = Toast.makeText(this, error.getLocalizedMessage(), duration);
        toast.show();
    }

    public static final int REQUEST_CODE = 0;

    /**
     * Created by the field initializer at construction, so it exists before onCreate registers the
     * login button and before any onActivityResult.
     */
    public final CallbackManager callbackManager = new CallbackManagerImpl();
}
