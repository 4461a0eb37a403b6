/*
 * Checks the boost sheet reached from the home tab against the stub backend for three members: one
 * with enough credits, one with too few and one without a photo. Each test starts the app through
 * Tabs with a login token, opens the sheet through openBoostSheet and taps its button. It then
 * reads the outcome from dialogs, from the started intent, from the stub's API and from the stub's
 * boost list files. Tabs.close() after every test ends the app, while the one stub keeps its data
 * for the whole class.
 */
package com.mivonia.community.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivonia.community.R;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.edit_profile.ProfileActivity;
import com.mivonia.community.activity.main.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.UserSession;

/** Boosting the own profile from the home tab's boost carousel. */
@RunWith(RobolectricTestRunner.class)
public class BoostTest {
    /**
     * Static, so registrations and balances made by one test remain for the others.
     */
    private static final StubServer stub = new StubServer();

    @BeforeClass
    public static void startServer() throws Exception {
        stub.start();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        stub.stop();
    }

    @After
    public void closeApp() {
        Tabs.close();
    }

    @Test
    public void withFiftyCreditsABoostCostsFiveAndPutsTheMemberAmongTheBoosted() throws Exception {
        MainActivity main = Tabs.start("token-anna");
        Button boost = openBoostSheet(main);
        // The label shows the price for a member with enough credits.
        assertEquals("Boost for 5 credits", boost.getText().toString());
        boost.performClick();
        Tabs.idle(300);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // button_right confirms the boost in the dialog the tap opened.
        confirm.findViewById(R.id.button_right).performClick();
        Tabs.idle(2000);

        // 50 credits minus the boost's 5 leaves 45 on the backend.
        assertEquals("45", Tabs.api("getFreeCredits", "auth", "token-anna").getString("data"));
        // The boost list file now holds the member's id in quotes, as the JSON stores it.
        assertTrue(Tabs.get("boostlists/boost/2_DE_20.json").contains("\"1001\""));
        assertEquals("45 credits", ((TextView) main.findViewById(R.id.text_credits)).getText().toString());
        // A boosted member cannot boost again while the sheet is open.
        assertFalse(boost.isEnabled()); // boosted now
    }

    @Test
    public void withFewerThanFiveCreditsTheBoostGoesToPlaysPurchaseWhichEndsUnpaid() throws Exception {
        MainActivity main = Tabs.start("token-ben"); // 3 credits
        Button boost = openBoostSheet(main);
        List<Boolean> billing = new ArrayList<>();
        // observeForever also receives the value current when it is registered, so the list starts
        // with that value before the purchase attempt adds its own.
        UserSession.current.billing.isLoading.observeForever(billing::add);
        boost.performClick();
        Tabs.idle(1500);

        // Loading went on for the purchase screen and back off when it closed unpaid.
        assertEquals(List.of(false, true, false), billing); // Play's purchase screen opened and was left
        assertEquals("3", Tabs.api("getFreeCredits", "auth", "token-ben").getString("data"));
        // The member's id is absent from the boost list file for that member.
        assertFalse(Tabs.get("boostlists/boost/1_DE_20.json").contains("\"1002\""));
        assertTrue(boost.isEnabled());
    }

    @Test
    public void withoutAPhotoTheBoostAsksForOneAndLeadsToTheOwnProfile() throws Exception {
        // Nina signs up by Facebook and has no photo yet
        Tabs.api("registrationCreateAppFB", "pseudonym", "Nina", "accessToken", "fb-nina", "birthday", "1995-05-05",
                "sponsor", "babe", "city", "Berlin", "country", "DE", "latitude", "52.52", "longitude", "13.405");
        // The login answer carries the new member's token under data.auth.
        String nina = Tabs.api("userLoginFbApp", "accessToken", "fb-nina").getJSONObject("data").getString("auth");
        MainActivity main = Tabs.start(nina);
        openBoostSheet(main).performClick();
        Tabs.idle(300);
        Dialog needsPhoto = ShadowDialog.getLatestDialog();
        // button_ok accepts the request for a photo.
        needsPhoto.findViewById(R.id.button_ok).performClick();
        Tabs.idle(300);

        // The next started activity, as recorded by Robolectric, must be the profile screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(needsPhoto.isShowing());
        // Asking for a photo charges nothing: the balance is still 0.
        assertEquals("0", Tabs.api("getFreeCredits", "auth", nina).getString("data"));
    }

    /** Taps the boost prompt at the head of the boosted members; the boost sheet opens. */
    private static Button openBoostSheet(MainActivity main) throws InterruptedException {
        View home = Tabs.tab(main, 0).getView();
        // The home tab fills in asynchronously, so the icon is polled for up to 10 seconds.
        Tabs.idleUntil(() -> home.findViewById(R.id.boost_icon) != null, 10000);
        home.findViewById(R.id.boost_icon).performClick();
        Tabs.idle(1500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Returns the sheet's boost button; the sheet must already be showing.
        return sheet.findViewById(R.id.button_boost);
    }
}
