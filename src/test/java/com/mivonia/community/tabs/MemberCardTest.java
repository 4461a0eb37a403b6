/*
 * Drives the kiss and favourite buttons on home-list member cards in an app signed in as Anna, and
 * checks each outcome on screen and in the stub's own lists. One stub server serves the whole
 * class. Each test starts the app through Tabs.start, which waits until the home list has names,
 * and Tabs.close ends the screens and session after every test. Nothing in the class resets the
 * stub between tests, so what one test changes there can still be present in the next.
 */
package com.mivonia.community.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.mivonia.community.R;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.main.MainActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The kiss and favourite buttons of a member card in the home list. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardTest {
    /**
     * Started before the first test and stopped after the last.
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
        // Without this, the next Tabs.start would find the screens and session of the previous
        // test still open.
        Tabs.close();
    }

    @Test
    public void aKissAndAFavouriteFromMemberCardsReachTheServer() throws Exception {
        MainActivity main = Tabs.start("token-anna");
        View home = Tabs.tab(main, 0).getView();

        View kiss = Tabs.card(home, "Jonas").findViewById(R.id.button_quick_kiss);
        kiss.performClick();
        // Gives the tap time to open the confirmation dialog before it is fetched as the latest
        // dialog.
        Tabs.idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.text_message)).getText().toString().contains("Jonas"));
        dialog.findViewById(R.id.button_send).performClick();
        // The 1500 ms lets the send request reach the stub and its reply be handled on the main
        // looper.
        Tabs.idle(1500);
        assertFalse(dialog.isShowing());
        // The kiss button must be enabled again once the send has finished.
        assertTrue(kiss.isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Jonas"));
        // The stub must also list Jonas among the kisses Anna sent, not just the screen.
        assertTrue(Tabs.listed("kissSendKisses", "token-anna").contains("Jonas"));

        Tabs.card(home, "Max").findViewById(R.id.button_quick_favourites).performClick();
        Tabs.idle(1500);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Max"));
        assertTrue(Tabs.listed("favGetMyFavs", "token-anna").contains("Max"));
    }

    @Test
    public void theStarOfAFavouriteRemovesItAndTheNextTapAddsItAgain() throws Exception {
        MainActivity main = Tabs.start("token-anna");
        View home = Tabs.tab(main, 0).getView();
        View star = Tabs.card(home, "Felix").findViewById(R.id.button_quick_favourites); // a favourite of Anna's
        star.performClick();
        Tabs.idle(1500);
        // The first tap on the star of an existing favourite removes it on the stub and the second
        // tap adds it back, so Anna's favourites end as they began.
        assertFalse(Tabs.listed("favGetMyFavs", "token-anna").contains("Felix"));
        star.performClick();
        Tabs.idle(1500);
        assertTrue(Tabs.listed("favGetMyFavs", "token-anna").contains("Felix"));
    }

    @Test
    public void aKissTheServerRefusesIsNotReportedAsSent() throws Exception {
        MainActivity main = Tabs.start("token-anna");
        View home = Tabs.tab(main, 0).getView();
        // Lukas blocks Anna while her list shows him
        String lukas = Tabs.api("userLoginApp", "email", "lukas@example.com", "password", "member").getJSONObject("data").getString("auth");
        // The block is added with Lukas's own login after Anna's list has loaded, so his card is
        // still on her screen.
        Tabs.api("addBlock", "auth", lukas, "userRdid", "1001");

        View kiss = Tabs.card(home, "Lukas").findViewById(R.id.button_quick_kiss);
        kiss.performClick();
        Tabs.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_send).performClick();
        Tabs.idle(1500);
        assertTrue(kiss.isEnabled());
        // No toast may appear at all, because a refused kiss must not be reported as sent.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        JSONArray received = Tabs.api("kissReceivedKisses", "auth", lukas).getJSONArray("data");
        // The stub confirms the refusal: Lukas has received no kiss.
        assertEquals(0, received.length());
    }
}
