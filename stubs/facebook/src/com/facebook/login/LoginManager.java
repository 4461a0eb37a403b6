/*
 * Stand-in for the Facebook SDK sign-in, which cannot be reached from here (see README, "Stubs and
 * stand-ins"). Only the members the app calls. A sign-in reports "cancelled" unless a test gives
 * the next sign-in a token with LoginManager.getInstance().signInNextWith(token).
 */
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;

public final class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private String nextToken;

    public static LoginManager getInstance() {
        return instance;
    }

    /** For tests only: the next sign-in succeeds with this token. */
    public void signInNextWith(String token) {
        nextToken = token;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * The callback runs at once on the caller's thread. With the SDK it comes later, through
     * CallbackManager.onActivityResult.
     */
    public void signIn(FacebookCallback<LoginResult> callback) {
        String token = nextToken;
        nextToken = null;
        if (token == null) {
            callback.onCancel();
            return;
        }
        AccessToken accessToken = new AccessToken(token, System.currentTimeMillis() + 3_600_000L);
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
    }
}
