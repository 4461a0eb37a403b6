package com.mivonia.community.register;

import static com.mivonia.community.register.Newcomer.assertScreen;
import static com.mivonia.community.register.Newcomer.loginAnswer;
import static com.mivonia.community.StubServer.mailsTo;
import static com.mivonia.community.register.Newcomer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.facebook.login.LoginManager;
import com.mivonia.community.StubServer;
import com.mivonia.community.R;
import com.mivonia.community.activity.RegisterSuccessActivity;
import com.mivonia.community.activity.RegisterTypeActivity;
import com.mivonia.community.activity.finish_registration.FinishRegistrationActivity;
import com.mivonia.community.activity.login.LoginActivity;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.register_email.RegisterEmailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.UserSession;

/** Registration as a newcomer does it, one test per job, from the app's start (no stored login). */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {
    /**
     * JUnit makes a new test instance per test, so no screens carry over between tests.
     */
    private final Newcomer user = new Newcomer();

    @Before
    public void startStub() throws Exception {
        Newcomer.startStub();
    }

    @After
    public void closeAll() throws Exception {
        Newcomer.stopAll();
    }

    /** "Register" on the login screen offers the types; "with e-mail" opens the e-mail form. */
    @Test
    public void registerOffersTheTypesAndEmailOpensTheForm() throws Exception {
        user.start();
        user.tap(R.id.button_register, a -> a instanceof RegisterTypeActivity);
        user.tap(R.id.button_register_email, a -> a instanceof RegisterEmailActivity);
        assertTrue(user.shown(R.id.layout_password));
        assertTrue(user.current().findViewById(R.id.input_email).isEnabled());
    }

    /** The city typed in the search is found, and the tapped result fills the form's city. */
    @Test
    public void cityFoundThroughTheSearchFillsTheForm() throws Exception {
        user.start();
        user.openEmailForm();
        // A partial name; the first result is expected to be Berlin.
        user.pickCity("berl");
        assertEquals("Berlin", user.text(R.id.text_city));
        assertFalse(user.shown(R.id.text_location_error));
    }

    /**
     * A newcomer fills the e-mail form (city through the search), registers, sees the
     * success screen and goes on to log in; the stub holds the unconfirmed account with the form's data
     * and has mailed the link.
     */
    @Test
    public void newcomerRegistersByEmailAndSeesTheSuccessScreen() throws Exception {
        user.start();
        user.openEmailForm();
        user.tap(R.id.button_select_female);
        user.type(R.id.input_username, "Newbie");
        user.type(R.id.input_password, "hello1");
        user.type(R.id.input_email, "newbie@example.com");
        // Month 1-12 here; pickBirthday converts it for the picker.
        user.pickBirthday(1990, 3, 5);
        user.pickCity("berl");
        user.tap(R.id.check_terms);
        Activity success = user.tap(R.id.button_register, a -> a instanceof RegisterSuccessActivity);
        // "Registration" is the stub's error code for an account that exists but is not confirmed
        // yet.
        assertEquals("Registration", loginAnswer("Newbie", "hello1"));
        JSONArray mails = mailsTo("newbie@example.com");
        // Exactly one mail, so registering did not send the link twice.
        assertEquals(1, mails.length());
        // Any screen but the success one ends the follow; the next line checks that it is the
        // login screen.
        user.tap(R.id.button_to_log_in, a -> a != success);
        assertScreen(LoginActivity.class, user.current());
        // Posting the mail's link confirms the account, and the stub answers with an auth token in
        // "data".
        String token = StubServer.post(mails.getJSONObject(0).getString("link")).getString("data");
        JSONObject account = StubServer.post("appapi/userLoginAppRenew", "auth", token).getJSONObject("data").getJSONObject("user");
        // The three fields joined into one string, so one assertion compares them all; 2 is the
        // gender stored for the female choice.
        assertEquals("Berlin|DE|2", account.getString("city") + "|" + account.getString("usercountry") + "|" + account.getInt("gender"));
    }

    /** An unfinished registration's login leads to "finish registration", whose button resends the mail. */
    @Test
    public void unfinishedRegistrationResendsTheMail() throws Exception {
        user.start();
        // The seed holds an unconfirmed registration for this address.
        user.type(R.id.input_username, "new@example.com");
        user.type(R.id.input_password, "secret4");
        user.tap(R.id.button_login, a -> a instanceof FinishRegistrationActivity);
        assertEquals("new@example.com", user.text(R.id.text_email));
        user.tap(R.id.button_resend_mail);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(user.current().getString(R.string.finish_registration_toast), ShadowToast.getTextOfLatestToast());
        // The button stays disabled after one resend, so the stub holds exactly one mail.
        assertFalse(user.current().findViewById(R.id.button_resend_mail).isEnabled());
        assertEquals(1, mailsTo("new@example.com").length());
    }

    /** The link of the confirmation mail opens the app, which keeps the login and starts on the main screen. */
    @Test
    public void confirmationLinkLogsTheNewcomerIn() throws Exception {
        // Opened through its intent filter, as if tapped in the confirmation mail.
        user.openLink(Newcomer.STUB + "homeapi/confirm?code=confirm-dora");
        user.follow(a -> a instanceof MainActivity);
        assertEquals("Dora", UserSession.current.pseudonym);
        // The auth key is written to the account preferences, where a later start finds the stored
        // login.
        assertEquals(UserSession.current.authKey, user.current().getSharedPreferences("com.mivonia.community.account",
                Context.MODE_PRIVATE).getString("AUTH_KEY", null));
        // After the link, the seeded credentials log in with a session instead of an error.
        assertEquals("session", loginAnswer("new@example.com", "secret4"));
    }

    /**
     * Facebook's sign-in cancelled leaves the login screen as it was; signed in as someone without
     * a membership, the type screen's Facebook button opens the e-mail form with Facebook's address.
     */
    @Test
    public void facebookCancelledStaysAndNewFacebookUserGetsTheForm() throws Exception {
        user.start();
        // Nothing queued with signInNextWith, so this Facebook sign-in ends as cancelled; the idle
        // shows that nothing more happens.
        user.tap(R.id.button_facebook_login);
        Newcomer.idle(500);
        // Works only because follow consumes the starts it follows; a leftover entry here would
        // come from the cancelled sign-in.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(user.shown(R.id.loading));
        user.tap(R.id.button_register, a -> a instanceof RegisterTypeActivity);
        // Queued before the tap, so that tap's sign-in succeeds with this token.
        LoginManager.getInstance().signInNextWith("fb-token-new");
        user.tap(R.id.button_facebook_register, a -> a instanceof RegisterEmailActivity);
        assertEquals("fresh@example.com", user.text(R.id.input_email));
        // Facebook's address can't be edited, and no password is asked for.
        assertFalse(user.current().findViewById(R.id.input_email).isEnabled());
        assertEquals(View.GONE, user.current().findViewById(R.id.layout_password).getVisibility());
    }
}
