/*
 * Drives the app from its start screen through a login that the stub server answers with a blocked
 * account, then checks the account-issue screen it lands on. logInBlocked is the shared path: it
 * launches the start flow, waits for the login screen, submits this member's credentials and waits
 * for the account-issue screen. One stub server serves every test of the class, started once
 * before them and stopped once after. The static session is closed around each test so no login
 * carries over.
 */
package com.mivonia.community.login;

import static com.mivonia.community.login.Stub.idleUntil;
import static com.mivonia.community.login.Stub.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.activity.account_issue.AccountIssueActivity;
import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.login.LoginActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A blocked member's login leads to the account-issue screen, which writes to support. */
@RunWith(RobolectricTestRunner.class)
public class AccountIssueTest {
    /**
     * Static so that one server instance serves all tests of the class, tied to the class-level
     * start and stop hooks.
     */
    private static final Stub stub = new Stub();
    /**
     * Upper bound for each wait on a screen or a condition, so a flow that never arrives fails the
     * test instead of hanging it.
     */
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
     * Running both before and after each test means every test starts without a session, whatever
     * ran earlier.
     */
    @Before
    @After
    public void closeSession() {
        Stub.closeSession(); // before, too: an earlier test class may have left one open
    }

    /**
     * loginOut is an optional one-element array that receives the login screen, so a caller can
     * still inspect it after the flow has moved on; pass null when it is not needed.
     */
    private static AccountIssueActivity logInBlocked(LoginActivity[] loginOut) throws Exception {
        StartFlow flow = new StartFlow();
        flow.launch(LoadBalancingActivity.class);
        LoginActivity login = (LoginActivity) flow.followUntil(a -> a instanceof LoginActivity, WAIT);
        if (loginOut != null) loginOut[0] = login;
        type(login, R.id.input_username, "Clara");
        type(login, R.id.input_password, "secret3");
        // The stub server's reply for this member is what sends the flow to the account-issue
        // screen rather than the main screen.
        login.findViewById(R.id.button_login).performClick();
        return (AccountIssueActivity) flow.followUntil(a -> a instanceof AccountIssueActivity, WAIT);
    }

    @Test
    public void aBlockedMemberReachesTheAccountIssueScreenAndTheMessageReachesSupport() throws Exception {
        LoginActivity[] login = new LoginActivity[1];
        AccountIssueActivity screen = logInBlocked(login);
        // The screen arrives with the typed username and an e-mail address from the server filled
        // in, and the login screen's password field has been emptied.
        assertEquals("Clara", ((TextView) screen.findViewById(R.id.input_username)).getText().toString());
        assertEquals("blocked@example.com", ((TextView) screen.findViewById(R.id.input_email)).getText().toString());
        assertEquals("", ((TextView) login[0].findViewById(R.id.input_password)).getText().toString());

        type(screen, R.id.text_issue_input, "Why was I blocked?");
        screen.findViewById(R.id.button_contact).performClick();
        // Sending is asynchronous, so the looper runs until the confirmation dialog appears.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null, WAIT);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("blocked@example.com", ((TextView) dialog.findViewById(R.id.text_email)).getText().toString());
        // The stub server's log records the message as received, with the sender's address and the
        // text exactly as typed.
        assertTrue(stub.log().contains("[support] from blocked@example.com: Why was I blocked?"));
        dialog.findViewById(R.id.button_dismiss).performClick();
        assertFalse(dialog.isShowing());
        // Dismissing the confirmation closes the dialog and also finishes the account-issue
        // screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedMessageLeavesTheFormToTryAgain() throws Exception {
        AccountIssueActivity screen = logInBlocked(null);
        // A message of blanks only, which the send refuses.
        type(screen, R.id.text_issue_input, "   ");
        screen.findViewById(R.id.button_contact).performClick();
        // The button is disabled as soon as the send starts, before any reply has come back.
        assertFalse(screen.findViewById(R.id.button_contact).isEnabled());
        idleUntil(() -> screen.getString(R.string.generic_error).equals(ShadowToast.getTextOfLatestToast()), WAIT);

        assertTrue(screen.findViewById(R.id.button_contact).isEnabled());
        assertTrue(screen.findViewById(R.id.text_issue_input).isEnabled());
        // A refused message never opens the confirmation dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
