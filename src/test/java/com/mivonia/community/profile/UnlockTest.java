/*
 * Checks the unlock actions on a member's profile against a stub server kept for the whole class.
 * Each test starts the app with a stored login and opens a profile from Home. It then taps an
 * unlock action and checks the dialog, the next activity and the stub's records. Credit balances
 * are read both from the app's UserSession and from the stub, so a test passes only when the two
 * agree.
 */
package com.mivonia.community.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.user_chat.UserChatActivity;
import com.mivonia.community.activity.user_profile.UserProfileActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.UserSession;

/** Paying credits to unlock a member, and asking a member for an unlock, from the profile. */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    private static final StubServer server = new StubServer();

    @BeforeClass public static void startServer() throws Exception { server.start(); }
    @AfterClass public static void stopServer() { server.stop(); }
    @After public void closeSession() { Users.closeSession(); }

    @Test
    public void annaPaysTheCostToUnlockJonasAndTheChatOpens() throws Exception {
        StartFlow flow = new StartFlow();
        UserProfileActivity profile = Users.openProfileFromHome(flow, Users.start(flow, "token-anna"), "Jonas");

        profile.findViewById(R.id.button_unblock).performClick();
        Dialog dialog = Users.waitFor(ShadowDialog::getLatestDialog, 10000);
        // The message is dialog_unblock filled with the member's name and a cost of 10 credits.
        assertEquals(profile.getString(R.string.dialog_unblock, "Jonas", 10),
                ((TextView) dialog.findViewById(R.id.text_message)).getText().toString());
        // not a member: the dialog offers VIP as well
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.button_become_vip).getVisibility());
        // button_send pays the cost, and a UserChatActivity follows for Jonas.
        dialog.findViewById(R.id.button_send).performClick();

        UserChatActivity chat = (UserChatActivity) Users.follow(flow, a -> a instanceof UserChatActivity);
        Users.waitUntil(() -> "Jonas".contentEquals(((TextView) chat.findViewById(R.id.chat_view_user_name)).getText()), 10000);
        // UserSession holds credits as a string. Paying 10 takes Anna from 50 to 40, and the
        // stub's getFreeCredits must report the same 40.
        assertEquals("40", UserSession.current.credits.getValue());
        assertEquals("40", StubServer.post("appapi/getFreeCredits", "auth", "token-anna").getString("data"));
        // Once paid, the profile hides its unlock buttons.
        assertEquals(View.GONE, profile.findViewById(R.id.layout_unlock_buttons).getVisibility());
    }

    @Test
    public void benWithTooFewCreditsGetsTheNoCreditsDialogThatLeadsToTheStore() throws Exception {
        StartFlow flow = new StartFlow();
        // Ben's balance is below the cost of unlocking Emma, so the payment is refused.
        UserProfileActivity profile = Users.openProfileFromHome(flow, Users.start(flow, "token-ben"), "Emma");

        profile.findViewById(R.id.button_unblock).performClick();
        Dialog unlock = Users.waitFor(ShadowDialog::getLatestDialog, 10000);
        // a member: no VIP offer
        assertEquals(View.GONE, unlock.findViewById(R.id.button_become_vip).getVisibility());
        unlock.findViewById(R.id.button_send).performClick();
        // At first the latest dialog is still the unlock dialog. This waits for a dialog that is
        // showing and displays label_no_credits.
        Dialog noCredits = Users.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && Users.shows(d.getWindow().getDecorView(),
                    RuntimeEnvironment.getApplication().getString(R.string.label_no_credits)) ? d : null;
        }, 10000);
        // Ben's balance at the stub stays at 3, so nothing is taken for a refused payment. The
        // profile's loading view is hidden again.
        assertEquals("3", StubServer.post("appapi/getFreeCredits", "auth", "token-ben").getString("data"));
        assertEquals(View.GONE, profile.findViewById(R.id.loading).getVisibility());

        noCredits.findViewById(R.id.button_ok).performClick();
        // The intent is read from the application's shadow, and only its class name, with the
        // package stripped by the regex, is compared.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("StoreActivity", next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void annaAsksFelixForAnUnlockAndItWaitsInHisOpenRequests() throws Exception {
        StartFlow flow = new StartFlow();
        UserProfileActivity profile = Users.openProfileFromHome(flow, Users.start(flow, "token-anna"), "Felix");

        // button_send_question sends an unlock request instead of paying. On success the toast
        // names Felix and the button is disabled.
        View ask = profile.findViewById(R.id.button_send_question);
        ask.performClick();
        Users.waitUntil(() -> profile.getString(R.string.profile_request_activation_success, "Felix")
                .equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(ask.isEnabled());
        // Felix logs in for his token, and his open requests at the stub must list Anna.
        assertTrue(Users.names("appapi/inquireGetOpen", Users.login("Felix")).contains("Anna"));
    }
}
