/*
 * Exercises the login screen that the app's start flow ends on, against the stub server: a
 * successful login, a language switch, empty fields, a wrong password, and two accounts the server
 * sends elsewhere. openLoginScreen launches the start screen and follows the flow to the login
 * screen. It keeps the flow in a field so a test can follow later screens. submit fills both
 * fields and clicks login. The server runs once for the class, and around each test the session is
 * closed and the JVM default locale restored, because both are process-wide and would otherwise
 * carry into the next test.
 */
package com.mivonia.community.login;

import static com.mivonia.community.login.Stub.idleUntil;
import static com.mivonia.community.login.Stub.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivonia.community.StubServer;
import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.activity.finish_registration.FinishRegistrationActivity;
import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.login.LoginActivity;
import com.mivonia.community.activity.main.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

import app.core.UserSession;

/** Log in with username and password from the login screen the app's start ends on. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Static so that one server instance serves all tests of the class.
     */
    private static final Stub stub = new Stub();
    private static final Duration WAIT = Duration.ofSeconds(20);
    /**
     * Read once at class load, before any test can change it, so that closeSession can put it
     * back.
     */
    private static final Locale JVM_LOCALE = Locale.getDefault();

    @BeforeClass
    public static void startServer() throws Exception {
        stub.start();
    }

    @AfterClass
    public static void stopServer() {
        stub.stop();
    }

    @Before
    @After
    public void closeSession() {
        Stub.closeSession(); // before, too: an earlier test class may have left one open
        Locale.setDefault(JVM_LOCALE); // a chosen language sets the JVM's default locale
    }

    /**
     * Set by openLoginScreen and read by tests that follow later screens or read the current
     * activity; each call replaces it with a new flow.
     */
    private StartFlow flow;

    private LoginActivity openLoginScreen() throws Exception {
        flow = new StartFlow();
        flow.launch(LoadBalancingActivity.class);
        return (LoginActivity) flow.followUntil(a -> a instanceof LoginActivity, WAIT);
    }

    /**
     * Blank or empty values are still typed and clicked, which is how the empty-field test reaches
     * the screen's own checks.
     */
    private static void submit(LoginActivity login, String user, String password) {
        type(login, R.id.input_username, user);
        type(login, R.id.input_password, password);
        login.findViewById(R.id.button_login).performClick();
    }

    @Test
    public void aMemberLogsInAndReachesTheMainScreenWithAStoredLogin() throws Exception {
        LoginActivity login = openLoginScreen();
        submit(login, "anna@example.com", "secret1");
        MainActivity main = (MainActivity) flow.followUntil(a -> a instanceof MainActivity, WAIT);

        assertEquals("Anna", ((TextView) main.findViewById(R.id.text_drawer_username)).getText().toString());
        // After the login, the auth key of the in-memory session is also stored in the app's
        // private preferences under AUTH_KEY.
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.mivonia.community.account", Context.MODE_PRIVATE).getString("AUTH_KEY", null);
        assertEquals(UserSession.current.authKey, stored);
        // the stored login is one the server knows: the next start renews it
        assertEquals(false, StubServer.post("appapi/userLoginAppRenew", "auth", stored).get("error"));
    }

    @Test
    public void aChosenLanguageIsKeptAndTheScreenComesBackInIt() throws Exception {
        LoginActivity login = openLoginScreen();
        // The dropdown opens a dialog whose language rows sit in layout_entries, and the test
        // picks one by its position.
        login.findViewById(R.id.layout_dropdown).performClick();
        Dialog languages = ShadowDialog.getLatestDialog();
        ViewGroup entries = languages.findViewById(R.id.layout_entries);
        entries.getChildAt(2).findViewById(R.id.layout_entry).performClick(); // Français
        // Choosing a language recreates the login screen, so the wait is on the flow's current
        // activity changing rather than on a view.
        idleUntil(() -> flow.current.get() != login, WAIT);

        // The new screen has French in its configuration and shows the language's name in the
        // dropdown, and the choice is stored under LANGUAGE.
        LoginActivity again = (LoginActivity) flow.current.get();
        assertEquals("fr", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Français", ((TextView) again.findViewById(R.id.spinner_dropdown_text)).getText().toString());
        assertEquals("fr", RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.mivonia.community.account", Context.MODE_PRIVATE).getString("LANGUAGE", null));

        // the login keeps it: the session the server sends back is in French, and so is the main screen
        submit(again, "ben@example.com", "secret2");
        MainActivity main = (MainActivity) flow.followUntil(a -> a instanceof MainActivity, WAIT);
        // The stored choice is still French after the login has replaced the session.
        assertEquals("fr", RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.mivonia.community.account", Context.MODE_PRIVATE).getString("LANGUAGE", null));
        assertEquals("fr", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // the words on the home tab's member cards too
        idleUntil(() -> Stub.showsText(main.getWindow().getDecorView(), "Favori"), WAIT);
    }

    @Test
    public void anEmptyFieldShowsItsHintAndSendsNothing() throws Exception {
        LoginActivity login = openLoginScreen();
        // Snapshot of the server log, since any request the submits below sent would be appended
        // to it.
        String before = stub.log();
        // A blank username is rejected with its own hint; an empty password then gets a different
        // one.
        submit(login, "  ", "secret1");
        assertEquals(login.getString(R.string.toast_need_username), ShadowToast.getTextOfLatestToast());
        submit(login, "anna@example.com", "");
        assertEquals(login.getString(R.string.toast_need_password), ShadowToast.getTextOfLatestToast());
        // The check leaves the login button usable.
        assertTrue(login.findViewById(R.id.button_login).isEnabled());
        // Real time passes so that a request, had one been sent, would have reached the stub's log
        // before the comparison.
        Thread.sleep(300);
        assertEquals(before, stub.log());
    }

    @Test
    public void aWrongPasswordShowsTheServersTextAndOffersForgotPassword() throws Exception {
        LoginActivity login = openLoginScreen();
        View forgot = login.findViewById(R.id.button_forgot_password);
        // Before any failed attempt, the forgot-password button is hidden.
        assertEquals(View.GONE, forgot.getVisibility());
        submit(login, "anna@example.com", "wrong");
        // The toast carries the server's message word for word, not an app string.
        idleUntil(() -> "Wrong e-mail/username or password.".equals(ShadowToast.getTextOfLatestToast()), WAIT);

        assertEquals(View.VISIBLE, forgot.getVisibility());
        assertTrue(login.findViewById(R.id.button_login).isEnabled());
        // After the failure the loading indicator is not shown and no session exists.
        assertFalse(login.findViewById(R.id.loading).getVisibility() == View.VISIBLE);
        assertNull(UserSession.current);
    }

    @Test
    public void anUnfinishedRegistrationAndAWebsiteAccountGoWhereTheServerSends() throws Exception {
        LoginActivity login = openLoginScreen();
        // For this account the stub server reports an unfinished registration, so the app opens
        // the finish-registration screen and passes the e-mail in the USER_EMAIL extra.
        submit(login, "new@example.com", "secret4");
        FinishRegistrationActivity finish =
                (FinishRegistrationActivity) flow.followUntil(a -> a instanceof FinishRegistrationActivity, WAIT);
        assertEquals("new@example.com", finish.getIntent().getStringExtra("USER_EMAIL"));

        // A second, fresh flow from the start screen replaces the field for the website account.
        login = openLoginScreen();
        submit(login, "web@example.com", "secret5");
        // The info dialog appearing marks the server's reply, after which the app has also started
        // a VIEW intent at the stub server's address.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null, WAIT);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://127.0.0.1:8089/", web.getDataString());
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        info.findViewById(R.id.button_dismiss).performClick();
        assertFalse(info.isShowing());
        // Once the dialog is dismissed, the username field is empty.
        assertEquals("", ((TextView) login.findViewById(R.id.input_username)).getText().toString());
    }
}
