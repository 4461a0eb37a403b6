/*
 * Covers the password-recovery screen, whose button appears on the login screen only after a
 * failed login. openForgotPassword walks that path from the app's start and returns the recovery
 * screen, which each test then fills with an address. An address without "@" keeps the recover
 * button disabled, and a send locks the form while it runs. The stub server's record of mails
 * shows whether a recovery mail went out. As in the other login tests, one stub server serves the
 * whole class and the static session is closed around every test.
 */
package com.mivonia.community.login;

import static com.mivonia.community.login.Stub.idleUntil;
import static com.mivonia.community.login.Stub.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.forgot_password.ForgotPasswordActivity;
import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.login.LoginActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Forgot password, offered on the login screen once a login has failed. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    /**
     * Static so that one server instance serves all tests of the class, tied to the class-level
     * start and stop hooks.
     */
    private static final Stub stub = new Stub();
    /**
     * Upper bound for each wait, so a screen that never shows fails the test instead of hanging
     * it.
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
     * Running both before and after each test means every test starts without a session.
     */
    @Before
    @After
    public void closeSession() {
        Stub.closeSession(); // before, too: an earlier test class may have left one open
    }

    /** From the start: a failed login, then the "forgot password" button it brings up. */
    private static ForgotPasswordActivity openForgotPassword() throws Exception {
        StartFlow flow = new StartFlow();
        flow.launch(LoadBalancingActivity.class);
        LoginActivity login = (LoginActivity) flow.followUntil(a -> a instanceof LoginActivity, WAIT);
        type(login, R.id.input_username, "anna@example.com");
        type(login, R.id.input_password, "forgotten");
        // The stub server refuses this password, and only that reply makes the forgot-password
        // button visible.
        login.findViewById(R.id.button_login).performClick();
        View forgot = login.findViewById(R.id.button_forgot_password);
        // The looper runs until the button shows, because clicking it while it is hidden would not
        // reach the recovery screen.
        idleUntil(() -> forgot.getVisibility() == View.VISIBLE, WAIT);
        forgot.performClick();
        return (ForgotPasswordActivity) flow.followUntil(a -> a instanceof ForgotPasswordActivity, WAIT);
    }

    @Test
    public void theAddressIsSentAndTheScreenShowsTheNextSteps() throws Exception {
        ForgotPasswordActivity screen = openForgotPassword();
        View recover = screen.findViewById(R.id.button_recover);
        View nextSteps = screen.findViewById(R.id.text_next_steps);
        // With the address field still empty, the recover button starts disabled.
        assertFalse(recover.isEnabled());

        type(screen, R.id.input_email, "anna@example.com");
        assertTrue(recover.isEnabled());
        recover.performClick();
        // The send is asynchronous, and the next-steps text turning visible marks the success
        // reply.
        idleUntil(() -> nextSteps.getVisibility() == View.VISIBLE, WAIT);

        // On success a confirmation toast shows and the button stays disabled.
        assertEquals(screen.getString(R.string.finish_registration_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(recover.isEnabled());
        // The stub server's record of mails to this address has length one.
        assertEquals(1, StubServer.mailsTo("anna@example.com").length());
    }

    @Test
    public void anAddressWithoutAtCannotBeSentAndAnUnknownOneCanBeCorrected() throws Exception {
        ForgotPasswordActivity screen = openForgotPassword();
        View recover = screen.findViewById(R.id.button_recover);
        View email = screen.findViewById(R.id.input_email);
        // Without "@", the address leaves the button disabled, so nothing can be sent.
        type(screen, R.id.input_email, "anna");
        assertFalse(recover.isEnabled());

        // A well-formed address that the stub server does not know.
        type(screen, R.id.input_email, "nobody@example.com");
        recover.performClick();
        // The address field is locked while the request is in flight.
        assertFalse(email.isEnabled());
        idleUntil(() -> screen.getString(R.string.generic_error).equals(ShadowToast.getTextOfLatestToast()), WAIT);

        // After the refusal both controls work again, so the address can be corrected, the
        // next-steps text stays hidden and no mail is recorded.
        assertTrue(recover.isEnabled());
        assertTrue(email.isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.text_next_steps).getVisibility());
        assertEquals(0, StubServer.mailsTo("nobody@example.com").length());
    }
}
