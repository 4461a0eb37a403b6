/*
 * Stand-in for Firebase (Crashlytics and Cloud Messaging), whose Google services cannot be reached
 * from here (see README, "Stubs and stand-ins"). Only the members the app calls. Crash reports go to
 * the log; a token request fails, as it does on a device without Google services, so the app takes
 * its own failure path.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
