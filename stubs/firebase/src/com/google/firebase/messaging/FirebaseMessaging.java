/*
 * Stand-in for Firebase (Crashlytics and Cloud Messaging), whose Google services cannot be reached
 * from here (see README, "Stubs and stand-ins"). Only the members the app calls. Crash reports go to
 * the log; a token request fails, as it does on a device without Google services, so the app takes
 * its own failure path.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
