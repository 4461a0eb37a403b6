/*
 * Stand-in for the Facebook SDK sign-in, which cannot be reached from here (see README, "Stubs and
 * stand-ins"). Only the members the app calls. A sign-in reports "cancelled" unless a test gives
 * the next sign-in a token with LoginManager.getInstance().signInNextWith(token).
 */
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

/** The sign-in here answers at once (no other app to return from), so no result is pending. */
public final class CallbackManagerImpl implements CallbackManager {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
