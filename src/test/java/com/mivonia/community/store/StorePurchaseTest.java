/*
 * Drives the store end to end under Robolectric. Each test logs in through the app's start flow
 * with a stored token, opens StoreActivity from a top-bar button and taps a package row. It then
 * checks both the stub backend's state and the title in the store's tab fragment. The credits and
 * membership tests call BillingClient.payNextPurchase() before the tap. The third test leaves that
 * call out and instead passes a hand-built Purchase straight to StoreProducts.validatePurchase,
 * expecting no credits. One StubServer serves the whole class, while the session is closed after
 * every test so each one starts again from login.
 */
package com.mivonia.community.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.mivonia.community.StubServer;
import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.store.StoreActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.StoreProducts;
import app.core.UserSession;

/** The store from the top bar, buying credits and the VIP membership. */
@RunWith(RobolectricTestRunner.class)
public class StorePurchaseTest {
    /**
     * Upper bound for each polling wait on the activity flow and on the backend; a condition not
     * met in time fails the test.
     */
    private static final Duration WAIT = Duration.ofSeconds(20);
    /**
     * Set by openStore and read again in the membership test, which follows the flow past the
     * store.
     */
    private StartFlow flow;

    /**
     * Static, so one stub serves all three tests and its data, such as the credit balance, carries
     * over between them; that is why the tests read the balance first instead of assuming a value.
     */
    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @After
    public void closeSession() {
        // Closes the session the test left; the guard covers a test that failed before any session
        // existed.
        if (UserSession.current != null) UserSession.current.close();
    }

    @Test
    public void buyingCreditsAddsThePackageOnceTheStubValidatedTheOrder() throws Exception {
        StoreActivity store = openStore("token-anna", R.id.button_buy_credits);
        assertTrue(titles(store).containsAll(List.of("10 credits", "25 credits", "50 credits")));
        // The expected title is built from the backend's balance: with 50 before, it must read
        // "Credits: 50" now and "Credits: 75" after the purchase.
        int before = Integer.parseInt(Backend.credits("token-anna"));
        assertEquals("Credits: " + before, fragmentText(store, R.id.text_title));

        BillingClient.payNextPurchase();
        row(store, "25 credits").findViewById(R.id.button_buy_credits).performClick();

        // Polls because the order is validated asynchronously; the backend's balance is compared
        // only once the title has caught up.
        Backend.idleUntil(() -> ("Credits: " + (before + 25)).equals(fragmentText(store, R.id.text_title)), WAIT);
        assertEquals(String.valueOf(before + 25), Backend.credits("token-anna"));
    }

    @Test
    public void buyingTheMembershipRestartsTheSessionAsVip() throws Exception {
        StoreActivity store = openStore("token-anna", R.id.button_buy_membership);
        assertTrue(titles(store).containsAll(List.of("VIP 1 month", "VIP 3 months", "VIP 6 months")));
        BillingClient.payNextPurchase();
        row(store, "VIP 3 months").findViewById(R.id.button_buy_credits).performClick();

        Activity main = flow.followUntil(a -> a instanceof MainActivity && UserSession.current != null
                && UserSession.current.isMember, WAIT);
        assertTrue(main instanceof MainActivity);
        // A fresh renew call with the same token shows the stored membership flag as 1, whatever
        // the app's session has cached.
        assertEquals(1, StubServer.post("homeapi/userLoginAppRenew", "auth", "token-anna")
                .getJSONObject("data").getJSONObject("user").getInt("membership"));
    }

    @Test
    public void noCreditsWithoutAPurchasePlayCompleted() throws Exception {
        StoreActivity store = openStore("token-anna", R.id.button_buy_credits);
        String before = Backend.credits("token-anna");
        // Play's purchase screen left without paying
        row(store, "50 credits").findViewById(R.id.button_buy_credits).performClick();
        // an order Play never completed (a faked billing service) goes to validation
        String forged = new JSONObject().put("orderId", "GPA.1234-5678-9012-34567").put("packageName", store.getPackageName())
                .put("productId", "msd.credits.50").put("purchaseToken", "forged-token").put("purchaseState", 0)
                .put("acknowledged", false).toString();
        // Hands the built order to the session's billing validation directly, bypassing the tap's
        // own purchase flow.
        StoreProducts.validatePurchase(UserSession.current.billing, new Purchase(forged, ""));

        // A fixed wait instead of idleUntil, because the expected outcome is that nothing changes,
        // so there is no condition to poll for.
        Backend.idle(Duration.ofSeconds(2));
        assertEquals(before, Backend.credits("token-anna"));
        assertEquals("Credits: " + before, fragmentText(store, R.id.text_title));
        // the refused validation leaves the package buyable again
        assertTrue(row(store, "50 credits").findViewById(R.id.button_buy_credits).isEnabled());
    }

    private StoreActivity openStore(String token, int topBarButton) throws Exception {
        // Stored before launch so the start flow logs in with it instead of showing a form.
        StartFlow.storeToken(token);
        flow = new StartFlow();
        flow.launch(LoadBalancingActivity.class);
        Activity main = flow.followUntil(a -> a instanceof MainActivity, WAIT);
        main.findViewById(topBarButton).performClick();
        // Also waits for three rows, so callers can look packages up without racing the list load.
        return (StoreActivity) flow.followUntil(a -> a instanceof StoreActivity && rows(a).size() == 3, WAIT);
    }

    static List<View> rows(Activity store) {
        List<View> rows = new ArrayList<>();
        ViewGroup packages = store.findViewById(R.id.layout_packages);
        // The null check yields an empty list while the layout is absent, which keeps the
        // followUntil predicate in openStore polling instead of throwing.
        for (int i = 0; packages != null && i < packages.getChildCount(); i++) rows.add(packages.getChildAt(i));
        return rows;
    }

    static List<String> titles(Activity store) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(store)) titles.add(text(row, R.id.text_package_value));
        return titles;
    }

    static View row(Activity store, String title) {
        for (View row : rows(store)) if (title.equals(text(row, R.id.text_package_value))) return row;
        // Failing as an assertion names the missing package in the test report.
        throw new AssertionError("no package " + title);
    }

    static String text(View parent, int id) {
        // String.valueOf turns the CharSequence into a String for equals and assertEquals; the
        // cast needs the id to name a TextView.
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }

    static String fragmentText(StoreActivity store, int id) {
        // requireView throws if the fragment in tabs_content has no view yet.
        return text(store.getSupportFragmentManager().findFragmentById(R.id.tabs_content).requireView(), id);
    }
}
