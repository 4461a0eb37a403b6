/*
 * Stand-in for the Facebook SDK sign-in, which cannot be reached from here (see README, "Stubs and
 * stand-ins"). Only the members the app calls. A sign-in reports "cancelled" unless a test gives
 * the next sign-in a token with LoginManager.getInstance().signInNextWith(token).
 */
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
