/*
 * Checks logging out from the main screen's drawer, starting from a stored login so the start flow
 * reaches the main screen directly. Each test opens the drawer with the profile button and finds
 * the logout entry by its label through drawerButton. It then follows the flow through the logout
 * screen to the login screen. The first test checks that the session and the stored auth key are
 * gone and that the next start stops at the login screen. The second checks that the push token
 * registered at the start is reported inactive after the logout.
 */
package com.mivonia.community.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.firebase.messaging.FirebaseMessaging;
import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.login.LoginActivity;
import com.mivonia.community.activity.logout.LogoutActivity;
import com.mivonia.community.activity.main.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.core.UserSession;

/** Log out from the drawer of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    /**
     * Static so that one server instance serves all tests of the class.
     */
    private static final Stub stub = new Stub();
    private static final Duration WAIT = Duration.ofSeconds(20);

    @BeforeClass
    public static void startServer() throws Exception {
        stub.start();
    }

    @AfterClass
    public static void stopServer() {
        stub.stop();
    }

    /**
     * Running both before and after each test means every test starts without a session.
     */
    @Before
    @After
    public void closeSession() {
        Stub.closeSession(); // before, too: an earlier test class may have left one open
    }

    /**
     * Package-visible, since RestartTest also uses it; it matches entries by their label in the
     * current language rather than by position.
     */
    static Button drawerButton(MainActivity main, int labelId) {
        ViewGroup nav = main.findViewById(R.id.layout_nav_buttons);
        for (int i = 0; i < nav.getChildCount(); i++) {
            Button b = nav.getChildAt(i).findViewById(R.id.nav_button);
            if (b.getText().toString().equals(main.getString(labelId))) return b;
        }
        // The test fails when no drawer entry has the label.
        throw new AssertionError("no drawer button " + main.getString(labelId));
    }

    @Test
    public void logOutReturnsToTheLoginScreenAndTheNextStartStaysThere() throws Exception {
        // With a login token stored before the launch, the start flow reaches the main screen
        // without passing the login screen.
        StartFlow.storeToken("token-anna");
        StartFlow flow = new StartFlow();
        flow.launch(LoadBalancingActivity.class);
        MainActivity main = (MainActivity) flow.followUntil(a -> a instanceof MainActivity, WAIT);
        main.findViewById(R.id.profile_button).performClick();
        drawerButton(main, R.string.menu_logout).performClick();

        // The logout passes through its own screen before the login screen appears.
        flow.followUntil(a -> a instanceof LogoutActivity, WAIT);
        Activity shown = flow.followUntil(a -> a instanceof LoginActivity, WAIT);
        assertTrue(shown instanceof LoginActivity);
        assertNull(UserSession.current);
        // The stored auth key is removed along with the in-memory session.
        assertNull(RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.mivonia.community.account", Context.MODE_PRIVATE).getString("AUTH_KEY", null));

        // the app's next start has no login to renew
        StartFlow again = new StartFlow();
        // A fresh flow from the start screen stops at the login screen, since nothing is stored to
        // renew.
        again.launch(LoadBalancingActivity.class);
        assertEquals(LoginActivity.class, again.followUntil(a -> a instanceof LoginActivity, WAIT).getClass());
    }

    @Test
    public void thePushTokenOfTheDeviceIsRegisteredAtTheStartAndDroppedAtTheLogout() throws Exception {
        // Sets the push token the app receives during this test, and the finally block resets it
        // to null so later tests get none.
        FirebaseMessaging.giveToken("push-token-anna");
        try {
            StartFlow.storeToken("token-anna");
            StartFlow flow = new StartFlow();
            flow.launch(LoadBalancingActivity.class);
            MainActivity main = (MainActivity) flow.followUntil(a -> a instanceof MainActivity, WAIT);
            // Registration is asynchronous, so the looper runs until the session holds the token.
            Stub.idleUntil(() -> "push-token-anna".equals(UserSession.current.getFcmToken().getValue()), WAIT);
            assertEquals("Active", pushTokenState());

            main.findViewById(R.id.profile_button).performClick();
            drawerButton(main, R.string.menu_logout).performClick();
            flow.followUntil(a -> a instanceof LoginActivity, WAIT);
            // The logout has made the server mark the same token inactive.
            assertEquals("Inactive", pushTokenState());
        } finally {
            FirebaseMessaging.giveToken(null);
        }
    }

    /** What the server knows of the device's push token for Anna (her auth key outlives the logout). */
    private static String pushTokenState() throws Exception {
        // Asks with Anna's auth key for this push token; the reply's data field holds the state
        // string the tests compare, "Active" or "Inactive".
        return StubServer.ask("getDeviceToken", "token-anna", "token", "push-token-anna").getString("data");
    }
}
