package com.mivonia.community.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivonia.community.R;
import com.mivonia.community.StubServer;
import com.mivonia.community.StartFlow;
import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.main.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.UserSession;
import io.socket.client.IO;
import io.socket.client.Socket;

/** What a user does on the main screen, and what the tests ask the stub server directly. */
final class MainFlow {

    /** The main screen's and the last opened screen's controllers, to drive their lifecycle as Android would. */
    static ActivityController<? extends Activity> mainController;
    static ActivityController<? extends Activity> lastController;

    /**
     * Static helpers only; never instantiated.
     */
    private MainFlow() {
    }

    /** The app's start with a stored login, followed to the main screen. */
    static MainActivity openMain(String token) throws Exception {
        // A new start of the app has no session in memory (one a former test left would be reused).
        if (UserSession.current != null) UserSession.current.close();
        // Reset so that events a former test left pending do not reach this start.
        StubServer.freshEventBus();
        StartFlow.storeToken(token);
        StartFlow flow = new StartFlow();
        flow.launch(LoadBalancingActivity.class);
        MainActivity main = (MainActivity) flow.followUntil(a -> a instanceof MainActivity, Duration.ofSeconds(20));
        // Kept so a test can pause and resume the main screen as Android would when the user
        // returns to it.
        mainController = flow.current;
        // Credits arrive by a network reply after the screen shows. Waiting for them means the
        // session has loaded before a test reads the screen.
        idleUntil(() -> main.session.credits.getValue() != null, 10_000);
        return main;
    }

    /** Logs in through the stub's login endpoint, as another device would, and gives the token. */
    static String token(String email, String password) throws Exception {
        JSONObject reply = post("userLoginApp", "email", email, "password", password);
        // Null on a refused login, so a test can assert that a password no longer works.
        return reply.getBoolean("error") ? null : reply.getJSONObject("data").getString("auth");
    }

    static JSONObject post(String endpoint, String... params) throws Exception {
        // Every endpoint sits under "appapi/": post("addKiss", ...) asks "appapi/addKiss".
        return StubServer.post("appapi/" + endpoint, params);
    }

    /** Clicks the drawer item with this label and gives the intent it started. */
    static Intent clickDrawerItem(MainActivity main, int labelRes) {
        ViewGroup items = main.findViewById(R.id.layout_nav_buttons);
        String label = main.getString(labelRes);
        for (int i = 0; i < items.getChildCount(); i++) {
            Button button = items.getChildAt(i).findViewById(R.id.nav_button);
            if (label.contentEquals(button.getText())) {
                button.performClick();
                // The click only queues the start; idling records it before the intent is read.
                shadowOf(Looper.getMainLooper()).idle();
                // This takes the intent off the recorded list, so a later call gives the next one
                // or null.
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertNotNull("nothing started by " + label, started);
                return started;
            }
        }
        throw new AssertionError("no drawer item " + label);
    }

    /** Opens the screen an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent, Class<T> expected) {
        // Fails when the intent names a different screen than the caller expects.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() takes the screen from creation to resumed and visible.
        lastController = Robolectric.buildActivity(expected, intent).setup();
        return (T) lastController.get();
    }

    /** Follows the screens the app starts, as Android opens them, until one of this type shows. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T followTo(Class<T> target) throws Exception {
        // Counted in real time, since network replies arrive on other threads.
        long end = System.currentTimeMillis() + 15_000;
        Activity shown = null;
        while (!target.isInstance(shown)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("still on " + shown);
            // Advances the looper clock by 20 ms. When nothing has started yet, the sleep below
            // gives replies 20 ms of real time to arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // The class comes from the intent, so every screen on the way is opened, not only
                // the target.
                shown = open(next, (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()));
            } else {
                Thread.sleep(20);
            }
        }
        // Non-null here: the loop only ends once shown is an instance of target, and null never
        // is.
        return (T) shown;
    }

    /** Runs the main looper (and the network replies it waits for) until the condition holds. */
    static void idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        StartFlow.idleUntil(done, timeoutMs);
    }

    /** Runs the main looper for a while of real time, letting network replies arrive. */
    static void idle(long ms) throws InterruptedException {
        StartFlow.idle(ms);
    }

    /** Another member's app on the realtime channel. */
    static Socket connectAs(int userId) throws Exception {
        Socket socket = IO.socket("http://127.0.0.1:" + StubServer.PORT);
        socket.connect();
        long end = System.currentTimeMillis() + 5000;
        // Waits up to 5 s of real time for the connection.
        while (!socket.connected()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("socket did not connect");
            Thread.sleep(20);
        }
        socket.emit("init", new JSONObject().put("user_id", userId).put("user_picture", ""));
        // A pause so that init is handled before a chat can follow on this socket.
        Thread.sleep(200);
        return socket;
    }

    /** Sends a chat message over the realtime channel, as the other member's app does. */
    static void sendChat(Socket socket, int toUserId, int messageId, String text) throws Exception {
        socket.emit("chat", new JSONObject().put("to", toUserId).put("id", messageId).put("message", text).put("msgtype", "txt"));
    }
}
