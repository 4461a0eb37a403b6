/*
 * Checks the app's start under Robolectric against one stub server shared by both tests: each
 * launches LoadBalancingActivity and follows the activities it starts until the expected screen
 * shows. Without a stored token the start must end on LoginActivity. With a stored token it must
 * reach MainActivity, and UserSession.current must carry that token as authKey.
 */
package com.mivonia.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.login.LoginActivity;
import com.mivonia.community.activity.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.core.UserSession;

/** The start: MyApp, the launcher, auto-login, then the login screen or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Static, because the BeforeClass and AfterClass methods that start and stop it must be
     * static, so both tests share one stub and its data.
     */
    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void withoutStoredTokenTheStartEndsOnTheLoginScreen() throws Exception {
        StartFlow flow = new StartFlow();
        flow.launch(LoadBalancingActivity.class);
        // followUntil throws an AssertionError naming the activity still shown if no LoginActivity
        // appears within 20 seconds.
        Activity shown = flow.followUntil(a -> a instanceof LoginActivity, Duration.ofSeconds(20));
        assertEquals(LoginActivity.class, shown.getClass());
    }

    @Test
    public void aStoredTokenTheServerKnowsOpensTheMainScreenWithTheSession() throws Exception {
        // Written into the app's preferences before launch, so the start finds it as an earlier
        // login would have left it.
        StartFlow.storeToken("token-anna");
        StartFlow flow = new StartFlow();
        flow.launch(LoadBalancingActivity.class);
        Activity shown = flow.followUntil(a -> a instanceof MainActivity, Duration.ofSeconds(20));
        assertTrue(shown instanceof MainActivity);
        assertNotNull(UserSession.current);
        assertEquals("token-anna", UserSession.current.authKey);
    }
}
