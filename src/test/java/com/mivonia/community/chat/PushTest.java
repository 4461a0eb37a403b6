/*
 * Checks the push service as Android runs it. A message received through FCM makes the device
 * vibrate for 500 ms. A new token passed to onNewToken turns from "Inactive" to "Active" on the
 * stub server. Anna's session is started first. The service is built through Robolectric, and each
 * callback is run on its own thread and joined before the checks.
 */
package com.mivonia.community.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.google.firebase.messaging.RemoteMessage;
import com.mivonia.community.Firebase;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Push. The FCM service (driven as Android drives it) vibrates on a message and registers a new token. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StubServer server;

    @Before public void up() throws Exception { server = Chat.freshStub(); }
    @After public void down() throws Exception { Chat.stop(server); }

    @Test
    public void aPushVibratesAndANewTokenReachesTheServer() throws Exception {
        Chat.start(new StartFlow(), "token-anna");
        // The service is created through Robolectric's lifecycle, so onCreate has run before any
        // callback.
        Firebase service = Robolectric.buildService(Firebase.class).create().get();

        // The callback runs on a separate thread, as FCM delivers it off the main thread, and join
        // makes the checks wait for it to end.
        Thread fcm = new Thread(() -> service.onMessageReceived(new RemoteMessage(Map.of("type", "chat"))));
        fcm.start();
        fcm.join();
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(500, shadowOf(vibrator).getMilliseconds());

        // Before onNewToken the server reports this token as inactive, so the later "Active" can
        // only come from the callback.
        assertEquals("Inactive", Chat.stub("getDeviceToken", "token-anna", "token", "fcm-new-1").getString("data"));
        fcm = new Thread(() -> service.onNewToken("fcm-new-1"));
        fcm.start();
        fcm.join();
        Chat.waitUntil(() -> {
            try {
                return "Active".equals(Chat.stub("getDeviceToken", "token-anna", "token", "fcm-new-1").getString("data"));
            } catch (Exception e) {
                // A failed stub call inside the polling lambda is rethrown as an AssertionError,
                // so it fails the test.
                throw new AssertionError(e);
            }
        }, 10000);
    }
}
