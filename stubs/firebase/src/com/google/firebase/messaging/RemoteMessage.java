/*
 * Stand-in for Firebase (Crashlytics and Cloud Messaging), whose Google services cannot be reached
 * from here (see README, "Stubs and stand-ins"). Only the members the app calls. Crash reports go to
 * the log; a token request fails, as it does on a device without Google services, so the app takes
 * its own failure path.
 */
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Object getNotification() {
        // Always null here, even for a notification message; Firebase returns its notification
        // part.
        return null;
    }
}
