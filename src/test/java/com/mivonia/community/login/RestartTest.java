/*
 * Covers the restart screen the app passes through after a VIP purchase, and what that screen does
 * when it appears without a session. The first test logs in from a stored token, opens the store
 * from the drawer and waits for the packages to load. It buys the first package and follows the
 * flow through the restart screen back to the main screen. It then checks for a new member session
 * with the same auth key, a became-VIP dialog and membership 1 on the server. The second test
 * launches the restart screen directly and expects the stored login to rebuild the session.
 */
package com.mivonia.community.login;

import static com.mivonia.community.login.Stub.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.mivonia.community.StubServer;
import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.restart.RestartActivity;
import com.mivonia.community.activity.store.StoreActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.core.UserSession;

/** The restart after a VIP purchase rebuilds the session and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RestartTest {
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

    @Test
    public void buyingVipRestartsIntoTheMainScreenAsVip() throws Exception {
        StartFlow.storeToken("token-anna");
        StartFlow flow = new StartFlow();
        flow.launch(LoadBalancingActivity.class);
        MainActivity main = (MainActivity) flow.followUntil(a -> a instanceof MainActivity, WAIT);
        // Kept so the test can show that the restart built a new session object rather than
        // keeping this one.
        UserSession before = UserSession.current;
        main.findViewById(R.id.profile_button).performClick();
        LogoutTest.drawerButton(main, R.string.menu_membership).performClick();
        StoreActivity store = (StoreActivity) flow.followUntil(a -> a instanceof StoreActivity, WAIT);
        // Packages load asynchronously, and the layout may be missing or empty at first, so the
        // wait checks both.
        idleUntil(() -> {
            ViewGroup packages = store.findViewById(R.id.layout_packages);
            return packages != null && packages.getChildCount() > 0;
        }, WAIT);
        ViewGroup packages = store.findViewById(R.id.layout_packages);
        // Called before the buy click, so that the purchase the click starts goes through as paid.
        BillingClient.payNextPurchase();
        packages.getChildAt(0).findViewById(R.id.button_buy_credits).performClick();

        flow.followUntil(a -> a instanceof RestartActivity, WAIT);
        main = (MainActivity) flow.followUntil(a -> a instanceof MainActivity, WAIT);
        assertNotNull(UserSession.current);
        // A reference comparison: the session after the restart must be another object.
        assertTrue(UserSession.current != before);
        assertTrue(UserSession.current.isMember);
        assertEquals("token-anna", UserSession.current.authKey);
        Dialog became = ShadowDialog.getLatestDialog();
        // Looks for the became-VIP label among the shown views of the latest dialog's window.
        assertTrue(Stub.showsText(became.getWindow().getDecorView(), main.getString(R.string.label_became_vip)));
        // Renewing the same token confirms on the server side that the account now has membership
        // 1.
        JSONObject renewed = StubServer.post("appapi/userLoginAppRenew", "auth", "token-anna");
        assertEquals(1, renewed.getJSONObject("data").getJSONObject("user").getInt("membership"));
    }

    @Test
    public void aRestartThatLostItsSessionFallsBackToTheStoredLogin() throws Exception {
        // as after Android ended the process: the restart screen comes back without the session
        StartFlow.storeToken("token-ben");
        StartFlow flow = new StartFlow();
        // The restart screen is launched first, with no session in memory and only the stored
        // token to go on.
        flow.launch(RestartActivity.class);
        flow.followUntil(a -> a instanceof MainActivity, WAIT);
        // The rebuilt session uses the stored token, and this account is a member.
        assertEquals("token-ben", UserSession.current.authKey);
        assertTrue(UserSession.current.isMember);
    }
}
