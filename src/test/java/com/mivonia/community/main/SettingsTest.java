/*
 * Exercises SettingsActivity, reached from the main screen's drawer through openSettings, against
 * a StubServer shared by the class. The tests change the password, language, distance unit, chat
 * banner and push switches, and deactivate or delete the profile. Each then checks both the screen
 * and the server's view through MainFlow.post or MainFlow.token. Tests that change stored data
 * mostly use a member of their own, so one change does not meet another test. choose and
 * confirmDialog drive the app's dropdown and confirm dialogs by clicking their views, and
 * distanceText reads the first member card that is shown.
 */
package com.mivonia.community.main;

import static com.mivonia.community.main.MainFlow.clickDrawerItem;
import static com.mivonia.community.main.MainFlow.idle;
import static com.mivonia.community.main.MainFlow.idleUntil;
import static com.mivonia.community.main.MainFlow.openMain;
import static com.mivonia.community.main.MainFlow.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.Firebase;
import com.mivonia.community.R;
import com.mivonia.community.StubServer;
import com.mivonia.community.StartFlow;
import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.login.LoginActivity;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.settings.SettingsActivity;
import com.mivonia.community.compound.SpinnerDropdown;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.core.UserSession;
import io.socket.client.Socket;

/** The settings screen, opened from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * One server for the class; aLanguageSwitchThatCannotReachTheServer stops and restarts this
     * same instance.
     */
    private static final StubServer server = new StubServer(false);

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @After
    public void closeSession() throws InterruptedException {
        if (UserSession.current != null) UserSession.current.close();
        // Lets the event bus deliver what is pending on the main looper, which the next test resets.
        idle(300);
    }

    @Test
    public void aChangedPasswordIsTheOneThatLogsInNext() throws Exception {
        // Emma's current password is "member", as her token login shows, and the new one is typed
        // twice.
        SettingsActivity settings = openSettings(openMain(token("emma@example.com", "member")));
        typePasswords(settings, "member", "sunny42", "sunny42");
        settings.findViewById(R.id.button_change_password).performClick();
        // Success is read from the toast text, after which the current-password field is expected
        // to be cleared.
        idleUntil(() -> settings.getString(R.string.settings_toast_changed_password).equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("", ((EditText) settings.findViewById(R.id.input_current_password)).getText().toString());
        UserSession.current.close();

        // The old password no longer gives a token, which is the server side of the change.
        assertNull(token("emma@example.com", "member"));
        StartFlow.storeToken("");
        // A fresh StartFlow from LoadBalancingActivity goes through the real login screen with the
        // new password. Each follow is bounded by 20 seconds.
        StartFlow flow = new StartFlow();
        flow.launch(LoadBalancingActivity.class);
        Activity login = flow.followUntil(a -> a instanceof LoginActivity, Duration.ofSeconds(20));
        ((EditText) login.findViewById(R.id.input_username)).setText("emma@example.com");
        ((EditText) login.findViewById(R.id.input_password)).setText("sunny42");
        login.findViewById(R.id.button_login).performClick();
        MainActivity main = (MainActivity) flow.followUntil(a -> a instanceof MainActivity, Duration.ofSeconds(20));
        // The pseudonym confirms that the new session belongs to Emma.
        assertEquals("Emma", main.session.pseudonym);
    }

    /** The code's own check keeps the button off for an empty or unrepeated password; the server refuses a wrong current one. */
    @Test
    public void aPasswordTheChecksRefuseIsNotChanged() throws Exception {
        SettingsActivity settings = openSettings(openMain("token-anna"));
        View change = settings.findViewById(R.id.button_change_password);
        // Four cases: an empty new password, new and repeat differing, an empty current password,
        // and a wrong but non-empty current password. Only the last enables the button, and the
        // server then refuses it.
        typePasswords(settings, "secret1", "", "");
        assertFalse(change.isEnabled());
        typePasswords(settings, "secret1", "newpass1", "newpass2");
        assertFalse(change.isEnabled());
        typePasswords(settings, "", "newpass1", "newpass1");
        assertFalse(change.isEnabled());
        typePasswords(settings, "wrong", "newpass1", "newpass1");
        assertTrue(change.isEnabled());
        change.performClick();
        idleUntil(() -> settings.getString(R.string.settings_toast_password_change_failed).equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // secret1 still logs Anna in and newpass1 does not, so nothing was changed.
        assertNotNull(token("anna@example.com", "secret1"));
        assertNull(token("anna@example.com", "newpass1"));
    }

    @Test
    public void switchingTheLanguageShowsTheScreensInIt() throws Exception {
        MainActivity main = openMain(token("felix@example.com", "member"));
        SettingsActivity settings = openSettings(main);
        // The English title is checked first, so the German one later proves a real switch.
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.text_title)).getText().toString());
        choose(settings, R.id.spinner_language, "Deutsch");
        // The language change replaces the settings activity, so the test waits for lastController
        // to hold a different one.
        idleUntil(() -> MainFlow.lastController.get() != settings, 10_000);
        Activity german = MainFlow.lastController.get();
        assertEquals("Einstellungen", ((TextView) german.findViewById(R.id.text_title)).getText().toString());
        assertEquals("Deutsch", ((TextView) german.findViewById(R.id.spinner_language).findViewById(R.id.spinner_dropdown_text)).getText().toString());

        german.findViewById(R.id.button_back).performClick();
        // The main activity is paused and resumed as when returning to it. The test then waits for
        // mainController to hold a new instance.
        MainFlow.mainController.pause().resume();
        idleUntil(() -> MainFlow.mainController.get() != main, 10_000);
        MainActivity mainInGerman = (MainActivity) MainFlow.mainController.get();
        assertEquals("Basis-Mitglied", ((TextView) mainInGerman.findViewById(R.id.text_membership)).getText().toString());
        // The server also keeps the choice: the renewed login reports lang "de".
        assertEquals("de", MainFlow.post("userLoginAppRenew", "auth", mainInGerman.session.authKey)
                .getJSONObject("data").getJSONObject("user").getString("lang"));
    }

    @Test
    public void aLanguageSwitchThatCannotReachTheServerShowsAnErrorAndFreesTheScreen() throws Exception {
        SettingsActivity settings = openSettings(openMain("token-anna"));
        // Stopping the server makes the language request fail. finally restarts it because the
        // instance is shared by the whole class.
        server.stop();
        try {
            choose(settings, R.id.spinner_language, "Deutsch");
            idleUntil(() -> settings.getString(R.string.generic_error).equals(ShadowToast.getTextOfLatestToast()), 10_000);
            // After the error the loading view must be GONE so the screen can be used again.
            assertEquals(View.GONE, settings.findViewById(R.id.loading).getVisibility());
        } finally {
            server.start();
        }
    }

    @Test
    public void switchingTheUnitChangesTheDistancesOnTheCards() throws Exception {
        MainActivity main = openMain(token("jonas@example.com", "member"));
        // Waits for a card with a distance, then expects that distance in kilometres before
        // switching.
        idleUntil(() -> distanceText(main) != null, 10_000);
        assertTrue(distanceText(main), distanceText(main).endsWith(main.getString(R.string.kilometers)));
        SettingsActivity settings = openSettings(main);
        choose(settings, R.id.spinner_distance_unit, settings.getString(R.string.miles));
        // The session's distanceUnit turning "mi" marks the change as applied.
        idleUntil(() -> "mi".equals(main.session.distanceUnit.getValue()), 10_000);
        settings.findViewById(R.id.button_back).performClick();
        idle(500);
        // Back on the main screen, the cards must be redrawn with the miles suffix.
        idleUntil(() -> distanceText(main).endsWith(main.getString(R.string.miles)), 10_000);
    }

    @Test
    public void withTheChatBannerOffAnIncomingMessageShowsNoBanner() throws Exception {
        MainActivity main = openMain("token-anna");
        SettingsActivity settings = openSettings(main);
        SwitchCompat chatBanner = settings.findViewById(R.id.switch_chat_banner);
        // The switch starts on, so one click turns it off.
        assertTrue(chatBanner.isChecked());
        chatBanner.performClick();
        assertFalse(chatBanner.isChecked());
        settings.findViewById(R.id.button_back).performClick();
        idle(500);
        Socket ben = MainFlow.connectAs(1002);
        try {
            MainFlow.sendChat(ben, 1001, 90002, "Did you get my message?");
            // The chat badge lighting shows the message arrived. The extra idle then gives a
            // banner time to appear, and none must.
            idleUntil(() -> main.findViewById(R.id.chat_reminder).getVisibility() == View.VISIBLE, 10_000);
            idle(500);
            assertTrue(MainScreenTest.banners(main).isEmpty());
        } finally {
            ben.close();
        }
        UserSession.current.close();
        // A new session and a new settings screen show that the off state was kept.
        SettingsActivity again = openSettings(openMain("token-anna"));
        assertFalse(((SwitchCompat) again.findViewById(R.id.switch_chat_banner)).isChecked());
    }

    /** Push on/off: the switch shows this device's state at the server and turns it off there. */
    @Test
    public void pushNotificationsTurnOffForThisDevice() throws Exception {
        MainActivity main = openMain(token("sophie@example.com", "member"));
        // The messaging service hands the app its device token (Google's service can't be reached here).
        Robolectric.buildService(Firebase.class).create().get().onNewToken("device-sophie");
        // Waits until the session holds the device token before settings reads the push state.
        idleUntil(() -> main.session.getFcmToken().getValue() != null, 10_000);
        SettingsActivity settings = openSettings(main);
        SwitchCompat push = settings.findViewById(R.id.switch_notifications);
        // Waits for the switch to be enabled before reading its checked state, and does so again
        // after the click.
        idleUntil(push::isEnabled, 10_000);
        assertTrue(push.isChecked());
        push.performClick();
        idleUntil(push::isEnabled, 10_000);
        assertFalse(push.isChecked());
        // The server reports this device token as "Inactive" once the switch is off.
        assertEquals("Inactive", MainFlow.post("getDeviceToken", "auth", main.session.authKey, "token", "device-sophie").getString("data"));
    }

    @Test
    public void deactivatingTheProfileEndsOnTheLoginScreen() throws Exception {
        String lukas = token("lukas@example.com", "member");
        SettingsActivity settings = openSettings(openMain(lukas));
        settings.findViewById(R.id.button_deactivate_profile).performClick();
        // The action asks for confirmation before it runs.
        confirmDialog();
        Activity login = MainFlow.followTo(LoginActivity.class);
        assertEquals(LoginActivity.class, login.getClass());
        // The old auth key must now be refused by the login renewal.
        assertTrue(MainFlow.post("userLoginAppRenew", "auth", lukas).getBoolean("error"));
    }

    /** Deleting the profile also ends on the login screen, and the profile can no longer log in. */
    @Test
    public void aDeletedProfileCanNoLongerLogIn() throws Exception {
        SettingsActivity settings = openSettings(openMain(token("mia@example.com", "member")));
        settings.findViewById(R.id.button_delete_profile).performClick();
        confirmDialog();
        MainFlow.followTo(LoginActivity.class);
        // Mia's password no longer gives a token.
        assertNull(token("mia@example.com", "member"));
    }

    private static SettingsActivity openSettings(MainActivity main) {
        // Opens the drawer, takes the intent the settings item starts, and builds SettingsActivity
        // from it through MainFlow.open.
        main.findViewById(R.id.profile_button).performClick();
        Intent intent = clickDrawerItem(main, R.string.menu_settings);
        SettingsActivity settings = MainFlow.open(intent, SettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    private static void typePasswords(SettingsActivity settings, String current, String next, String repeat) {
        ((EditText) settings.findViewById(R.id.input_current_password)).setText(current);
        ((EditText) settings.findViewById(R.id.input_new_password)).setText(next);
        ((EditText) settings.findViewById(R.id.input_repeat_password)).setText(repeat);
        // Idling after setting the texts lets the change listeners update the button before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a dropdown and picks the entry with this text, as a user taps it. */
    private static void choose(Activity activity, int spinnerId, String entry) {
        SpinnerDropdown spinner = activity.findViewById(spinnerId);
        // Clicking layout_dropdown opens a dialog with one row per entry, and rows are matched by
        // their text_entry text.
        spinner.findViewById(R.id.layout_dropdown).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup entries = dialog.findViewById(R.id.layout_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            View row = entries.getChildAt(i);
            // contentEquals compares against the CharSequence as shown, so any styling spans in it
            // do not matter.
            if (entry.contentEquals(((TextView) row.findViewById(R.id.text_entry)).getText())) {
                row.findViewById(R.id.layout_entry).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no row has the text, for example a misspelled language name.
        throw new AssertionError("no entry " + entry);
    }

    private static void confirmDialog() {
        // Idles first so the confirm dialog exists before its OK button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The distance line of the first member card on the home tab, or null before the cards come. */
    private static String distanceText(MainActivity main) {
        // A null list means no RecyclerView is shown yet. Rows whose line is still empty are
        // skipped, so null is also returned before any text is bound.
        RecyclerView list = findList(main.findViewById(R.id.bar_content_container));
        if (list == null) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView line = list.getChildAt(i).findViewById(R.id.text_age_and_city);
            if (line != null && line.getText().length() > 0) return line.getText().toString();
        }
        return null;
    }

    private static RecyclerView findList(View view) {
        // isShown requires this view and all its parents to be visible, so the lists of hidden
        // tabs are skipped. The depth-first search returns the first match.
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
