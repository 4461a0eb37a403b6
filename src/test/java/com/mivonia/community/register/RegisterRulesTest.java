package com.mivonia.community.register;

import static com.mivonia.community.register.Newcomer.loginAnswer;
import static com.mivonia.community.StubServer.mailsTo;
import static com.mivonia.community.register.Newcomer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;

import com.facebook.login.LoginManager;
import com.mivonia.community.StubServer;
import com.mivonia.community.R;
import com.mivonia.community.activity.RegisterTypeActivity;
import com.mivonia.community.activity.finish_registration.FinishRegistrationActivity;
import com.mivonia.community.activity.login.LoginActivity;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.register_email.RegisterEmailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.core.UserSession;

/** The checks, branches and error paths the registration jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RegisterRulesTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets a fresh Newcomer.
     */
    private final Newcomer user = new Newcomer();

    @Before
    public void startStub() throws Exception {
        // Each test gets its own stub run, and @After stops it with everything else, so server
        // state never carries into the next test.
        Newcomer.startStub();
    }

    @After
    public void closeAll() throws Exception {
        Newcomer.stopAll();
    }

    /**
     * The e-mail form's own checks: an empty form is refused field by field and nothing is sent; a
     * short name or password is refused at once; a taken name or address shows the server's message.
     */
    @Test
    public void emailFormRefusesEmptyShortAndTakenEntries() throws Exception {
        user.start();
        user.openEmailForm();
        user.tap(R.id.button_register);
        Newcomer.idle(300);
        // Every field error must show after one tap on the empty form; the resource entry name is
        // the assertion message, so a failure names the field that stayed silent.
        for (int error : new int[] {R.id.text_gender_error, R.id.text_username_error, R.id.text_password_error,
                R.id.text_email_error, R.id.text_birthday_error, R.id.text_location_error, R.id.text_terms_error}) {
            assertTrue(user.current().getResources().getResourceEntryName(error), user.shown(error));
        }
        // Still on the form, so the empty submit went nowhere.
        assertTrue(user.current() instanceof RegisterEmailActivity);

        // These length errors are checked right after typing, with no wait, so they must come from
        // the form itself and not the server.
        user.type(R.id.input_username, "ab");
        assertEquals(user.current().getString(R.string.register_username_length_error), user.text(R.id.text_username_error));
        user.type(R.id.input_password, "abc");
        assertEquals(user.current().getString(R.string.register_password_length_error), user.text(R.id.text_password_error));
        user.type(R.id.input_username, "Anna");
        // The taken-name message comes back from the server, so it is polled instead of read at
        // once.
        waitUntil(() -> user.text(R.id.text_username_error).equals("This username is already taken."));
        // The address is typed in upper case and must still count as taken, so the check must not
        // depend on letter case.
        user.type(R.id.input_email, "ANNA@example.com");
        waitUntil(() -> user.text(R.id.text_email_error).equals("This e-mail address is already registered."));
        assertTrue(user.shown(R.id.text_email_error));
    }

    /** The city search tells what to type and when nothing is found; leaving it changes nothing on the form. */
    @Test
    public void citySearchSaysWhenNothingIsFound() throws Exception {
        user.start();
        user.openEmailForm();
        // The city label before any pick, compared again after leaving the search.
        String noCity = user.text(R.id.text_city);
        user.tap(R.id.city_selection, a -> a.getClass().getSimpleName().equals("SearchCityActivity"));
        // The search screen shows a loading view first; the hint is read only after it is gone.
        waitUntil(() -> !user.shown(R.id.loading));
        assertEquals(user.current().getString(R.string.search_city_hint), user.text(R.id.text_search_hint));
        // A query that must match no city on the stub, so the no-result text replaces the hint.
        user.type(R.id.input_search, "Qqqx");
        waitUntil(() -> user.text(R.id.text_search_hint).equals(user.current().getString(R.string.search_city_no_result)));
        assertTrue(user.shown(R.id.text_search_hint));
        // Back returns to the form without choosing, so the city label must be unchanged.
        user.tap(R.id.button_back, a -> a instanceof RegisterEmailActivity);
        assertEquals(noCity, user.text(R.id.text_city));
    }

    /** "Use my location" asks for the permission; refused, the spinner stops and the city stays unset. */
    @Test
    public void refusedLocationPermissionStopsTheSpinnerAndSetsNoCity() throws Exception {
        user.start();
        RegisterEmailActivity form = user.openEmailForm();
        String noCity = user.text(R.id.text_city);
        // The short idle lets the spinner appear before the permission request is answered.
        user.tap(R.id.button_current_location);
        Newcomer.idle(100);
        assertTrue(user.shown(R.id.loading_location));
        // The denial is delivered by hand with the same request code and permissions the form
        // asked for; every entry is set to denied.
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        Newcomer.idle(100);
        assertFalse(user.shown(R.id.loading_location));
        assertEquals(noCity, user.text(R.id.text_city));
    }

    /** Facebook for a member signs in and opens the main screen. */
    @Test
    public void facebookSignInOfAMemberOpensTheMainScreen() throws Exception {
        user.start();
        // The next Facebook login yields this token, which the stub maps to Ben, an existing
        // member.
        LoginManager.getInstance().signInNextWith("fb-token-ben");
        user.tap(R.id.button_facebook_login, a -> a instanceof MainActivity);
        assertEquals("Ben", UserSession.current.pseudonym);
    }

    /** For someone new to Facebook sign-in, the filled form (no password) registers and signs in. */
    @Test
    public void facebookSignUpRegistersAndOpensTheMainScreen() throws Exception {
        user.start();
        user.tap(R.id.button_register, a -> a instanceof RegisterTypeActivity);
        LoginManager.getInstance().signInNextWith("fb-token-new");
        // The Facebook token is queued before the tap; a new account leads to the e-mail form, but
        // without a password field to fill.
        user.tap(R.id.button_facebook_register, a -> a instanceof RegisterEmailActivity);
        user.tap(R.id.button_select_male);
        user.type(R.id.input_username, "Freshman");
        user.pickBirthday(1985, 6, 1);
        user.pickCity("hamb");
        user.tap(R.id.check_terms);
        user.tap(R.id.button_register, a -> a instanceof MainActivity);
        assertEquals("Freshman", UserSession.current.pseudonym);
    }

    /** Resending after the link was opened elsewhere is refused: the error shows and the button can be tapped again. */
    @Test
    public void resendForAConfirmedRegistrationShowsTheErrorAndEnablesTheButton() throws Exception {
        user.start();
        user.type(R.id.input_username, "new@example.com");
        user.type(R.id.input_password, "secret4");
        user.tap(R.id.button_login, a -> a instanceof FinishRegistrationActivity);
        // Confirms the registration on the stub behind the app's back, so the resend below targets
        // an already confirmed registration.
        StubServer.post("homeapi/confirm?code=confirm-dora");
        user.tap(R.id.button_resend_mail);
        // The toast only comes after a server round trip.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(user.current().getString(R.string.generic_error), ShadowToast.getTextOfLatestToast());
        assertTrue(user.current().findViewById(R.id.button_resend_mail).isEnabled());
        // The refused resend must send no mail to the address.
        assertEquals(0, mailsTo("new@example.com").length());
    }

    /** A confirmation link the server does not know keeps no login: the app restarts to the login screen. */
    @Test
    public void unknownConfirmationLinkEndsOnTheLoginScreen() throws Exception {
        // Opened as a link with no earlier start of the app.
        user.openLink(Newcomer.STUB + "homeapi/confirm?code=no-such-code");
        user.follow(a -> a instanceof LoginActivity);
        // No auth key may be stored after the unknown code.
        assertNull(user.current().getSharedPreferences("com.mivonia.community.account", Context.MODE_PRIVATE)
                .getString("AUTH_KEY", null));
        // The stub still answers "Registration" for this login, so the unknown code confirmed
        // nothing.
        assertEquals("Registration", loginAnswer("new@example.com", "secret4"));
    }
}
