/*
 * Stand-in for Firebase (Crashlytics and Cloud Messaging), whose Google services cannot be reached
 * from here (see README, "Stubs and stand-ins"). Only the members the app calls. Crash reports go to
 * the log; a token request fails, as it does on a device without Google services, so the app takes
 * its own failure path.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    /** The library's CrashlyticsCore, which two app classes call setCustomKey on directly. */
    public final FirebaseCrashlytics core = this;

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    /**
     * Only logs here. Crashlytics stores it as a non-fatal report to send.
     */
    public void recordException(Throwable throwable) {
        Log.e("Crashlytics", "non-fatal", throwable);
    }

    public void setCustomKey(String key, String value) {
        Log.i("Crashlytics", key + " = " + value);
    }

    public void setUserId(String id) {
        Log.i("Crashlytics", "user " + id);
    }
}
