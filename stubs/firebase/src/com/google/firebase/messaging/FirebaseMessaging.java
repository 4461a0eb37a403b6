/*
 * Stand-in for Firebase (Crashlytics and Cloud Messaging), whose Google services cannot be reached
 * from here (see README, "Stubs and stand-ins"). Only the members the app calls. Crash reports go to
 * the log; a token request fails, as it does on a device without Google services, so the app takes
 * its own failure path, unless a test has given the device a token with FirebaseMessaging.giveToken.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private static volatile String deviceToken;

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /** For tests only: from now on the device has this token (null: none again). */
    public static void giveToken(String token) {
        deviceToken = token;
    }

    public Task<String> getToken() {
        String token = deviceToken;
        // The task comes back already complete here. Firebase's task may still be pending when it
        // is returned.
        return token != null ? Tasks.forResult(token) : Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
