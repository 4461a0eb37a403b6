/*
 * Stand-in for the Facebook SDK sign-in, which cannot be reached from here (see README, "Stubs and
 * stand-ins"). Only the members the app calls. A sign-in reports "cancelled" unless a test gives
 * the next sign-in a token with LoginManager.getInstance().signInNextWith(token).
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
