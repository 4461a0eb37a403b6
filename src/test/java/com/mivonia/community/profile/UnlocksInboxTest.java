/*
 * Follows unlock requests through the unlocks tab of the main screen. Requests are seeded at the
 * stub before the app starts; each test then taps buttons on a row and checks where the row moves
 * and what the stub and UserSession record. openInbox starts the app and taps button_questions to
 * reach the tab. tabs finds the tab strip inside the fragment tagged tabFragment5, whose positions
 * 0, 1 and 2 are Open, Active and Refused. The stub server is started once for the class.
 */
package com.mivonia.community.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.user_chat.UserChatActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.UserSession;

/** The unlocks tab, where requests to Anna wait under Open and go to Active or Refused. */
@RunWith(RobolectricTestRunner.class)
public class UnlocksInboxTest {
    private static final StubServer server = new StubServer();

    @BeforeClass public static void startServer() throws Exception { server.start(); }
    @AfterClass public static void stopServer() { server.stop(); }
    @After public void closeSession() { Users.closeSession(); }

    @Test
    public void annaAcceptsJonassRequestItMovesToActiveAndHerRefundReturnsTheCredits() throws Exception {
        String jonas = Users.login("Jonas");
        // Jonas asks Anna, id 1001, for an unlock at the stub, so his row waits under Open when
        // the tab loads.
        StubServer.post("appapi/addUnlockRequest", "auth", jonas, "userRdid", "1001");
        StartFlow flow = new StartFlow();
        MainActivity main = openInbox(flow);
        View root = main.getWindow().getDecorView();

        // Accepting goes through the same pay dialog as on a profile: button_unblock, then
        // button_send.
        Users.waitFor(() -> Users.row(root, "Jonas"), 10000).findViewById(R.id.button_unblock).performClick();
        Users.waitFor(ShadowDialog::getLatestDialog, 10000).findViewById(R.id.button_send).performClick();
        Users.follow(flow, a -> a instanceof UserChatActivity);
        // Accepting costs Anna 10 credits, so her balance goes from 50 to 40.
        assertEquals("40", UserSession.current.credits.getValue());

        // Active, for Anna and for Jonas, whose chat with her is open now
        View row = Users.waitFor(() -> Users.row(root, "Jonas"), 10000);
        assertEquals(1, tabs(main).getSelectedTabPosition());
        // Asked with Jonas's token about id 1001, the stub reports unlock true.
        assertEquals(true, StubServer.post("appapi/messagesUnlocked", "auth", jonas, "user", "1001").getJSONObject("data").optBoolean("unlock"));

        // button_refund_credits, confirmed with the dialog's right button, gives the 10 credits
        // back, so 40 returns to 50 both in the session and at the stub.
        row.findViewById(R.id.button_refund_credits).performClick();
        Users.waitFor(ShadowDialog::getLatestDialog, 5000).findViewById(R.id.button_right).performClick();
        Users.waitUntil(() -> "50".equals(UserSession.current.credits.getValue()), 10000);
        assertEquals("50", StubServer.post("appapi/getFreeCredits", "auth", "token-anna").getString("data"));
        // the list is loaded again after the refund: the row shows refunded once it is back
        Users.waitUntil(() -> Users.row(root, "Jonas") != null
                && Users.row(root, "Jonas").findViewById(R.id.layout_refunded).getVisibility() == View.VISIBLE, 10000);
    }

    @Test
    public void annaDeclinesMaxsRequestAndItMovesToRefused() throws Exception {
        // Max's request to Anna is made at the stub before the app starts.
        StubServer.post("appapi/addUnlockRequest", "auth", Users.login("Max"), "userRdid", "1001");
        StartFlow flow = new StartFlow();
        MainActivity main = openInbox(flow);
        View root = main.getWindow().getDecorView();

        // button_delete declines with no confirm dialog, and the row leaves Open.
        Users.waitFor(() -> Users.row(root, "Max"), 10000).findViewById(R.id.button_delete).performClick();
        Users.waitUntil(() -> Users.row(root, "Max") == null, 10000);

        // Tab 2, Refused, then lists Max, and the stub's rejected list holds him as its only name.
        tabs(main).getTabAt(2).select();
        Users.waitFor(() -> Users.row(root, "Max"), 10000);
        assertEquals("Max", Users.names("appapi/inquireGetRejected", "token-anna"));
    }

    @Test
    public void anUnlockWhoseMemberWroteBackOffersTheChatButNoRefund() throws Exception {
        // Ben paid for Anna three days ago, and she has written to him since
        StartFlow flow = new StartFlow();
        // Ben's paid unlock of Anna comes from the stub's own data, so its row sits under Active,
        // tab 1.
        MainActivity main = openInbox(flow, "token-ben");
        tabs(main).getTabAt(1).select();
        View row = Users.waitFor(() -> Users.row(main.getWindow().getDecorView(), "Anna"), 10000);

        // Because Anna wrote back, the row offers no refund and is not marked refunded.
        assertEquals(View.GONE, row.findViewById(R.id.button_refund_credits).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.layout_refunded).getVisibility());
        // open_chat must lead to a chat that shows Anna's name.
        row.findViewById(R.id.open_chat).performClick();
        UserChatActivity chat = (UserChatActivity) Users.follow(flow, a -> a instanceof UserChatActivity);
        Users.waitUntil(() -> "Anna".contentEquals(((TextView) chat.findViewById(R.id.chat_view_user_name)).getText()), 10000);
    }

    private static MainActivity openInbox(StartFlow flow) throws InterruptedException {
        return openInbox(flow, "token-anna");
    }

    /**
     * Ends with a fixed 300 ms idle rather than a wait on any view, so callers still wait for
     * their rows themselves.
     */
    private static MainActivity openInbox(StartFlow flow, String token) throws InterruptedException {
        MainActivity main = Users.start(flow, token);
        main.findViewById(R.id.button_questions).performClick();
        Users.idle(300);
        return main;
    }

    private static TabLayout tabs(MainActivity main) {
        // Fragment.getView is null until the fragment's view exists, so call this only after
        // openInbox has opened the tab.
        View unlocks = main.getSupportFragmentManager().findFragmentByTag("tabFragment5").getView();
        return unlocks.findViewById(R.id.tabs);
    }
}
