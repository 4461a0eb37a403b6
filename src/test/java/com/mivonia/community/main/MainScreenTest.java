/*
 * Drives the main screen under Robolectric against a StubServer that is started once for the
 * class. Each test opens MainActivity through MainFlow.openMain with a token, then clicks views
 * and advances the main looper by hand. The tests cover the drawer and tab navigation, the badge
 * counters, the chat banner, the update check and the flow tied to REVIEW_UI, the promo dialog and
 * the dialog shown after a restart. The static UserSession.current is closed after each test so
 * the next one opens its own session. text, shown and banners are shared helpers that SettingsTest
 * also calls.
 */
package com.mivonia.community.main;

import static com.mivonia.community.main.MainFlow.clickDrawerItem;
import static com.mivonia.community.main.MainFlow.idle;
import static com.mivonia.community.main.MainFlow.idleUntil;
import static com.mivonia.community.main.MainFlow.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.mivonia.community.R;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.blocked.BlockedActivity;
import com.mivonia.community.activity.edit_profile.ProfileActivity;
import com.mivonia.community.activity.logout.LogoutActivity;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.questions.QuestionsActivity;
import com.mivonia.community.activity.restart.RestartActivity;
import com.mivonia.community.activity.settings.SettingsActivity;
import com.mivonia.community.activity.store.StoreActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.base.viewmodel.BaseActivity3;
import app.chat.ui2.ChatFragment;
import app.community.home.DimensionsController;
import app.core.UserSession;
import app.favorites.FavoritesFragment;
import app.kisses.KissesFragment;
import app.unlocks.UnlocksFragment;
import app.util.ViewUtils;
import app.visitors.tabs.VisitorsTabsFragment;
import io.socket.client.Socket;

/** The main screen, from the app's start with a stored login. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One server instance is shared by every test in the class. This class passes false, where
     * MaintenanceTest passes true.
     */
    private static final StubServer server = new StubServer(false);
    /**
     * Ordered by tab index: a click on entry i should show the fragment tagged "tabFragment" + i,
     * of class TAB_FRAGMENTS[i]. The two arrays must keep the same length and order.
     */
    private static final int[] TAB_BUTTONS = {R.id.button_home, R.id.button_visits, R.id.button_chat,
            R.id.button_kisses, R.id.button_favs, R.id.button_questions};
    /**
     * The Play Core dialog wrapper component in this package. Tests read its enabled state to tell
     * whether opening the screen reached that flow.
     */
    private static final ComponentName REVIEW_UI = new ComponentName("com.mivonia.community",
            "com.google.android.play.core.common.PlayCoreDialogWrapperActivity");
    /**
     * Expected fragment class for each tab index, in TAB_BUTTONS order. For example, index 2
     * (button_chat) must give a ChatFragment tagged "tabFragment2".
     */
    private static final Class<?>[] TAB_FRAGMENTS = {DimensionsController.class, VisitorsTabsFragment.class,
            ChatFragment.class, KissesFragment.class, FavoritesFragment.class, UnlocksFragment.class};

    /**
     * Starts the shared server once, before any test in the class runs.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
    }

    /**
     * Stops the server after the last test of the class.
     */
    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * UserSession.current is static and outlives an activity, so it is closed after every test.
     * The null check covers a test that failed before any session existed.
     */
    @After
    public void closeSession() throws InterruptedException {
        if (UserSession.current != null) UserSession.current.close();
        // Lets the event bus deliver what is pending on the main looper, which the next test resets.
        idle(300);
    }

    /** The member's name, picture and credits; every tab; every drawer item. */
    @Test
    public void theMainScreenShowsTheMemberAndOpensEveryTabAndDrawerItem() throws Exception {
        // "token-anna" is a fixed token the stub server accepts, unlike the tokens MainFlow.token
        // fetches by e-mail and password.
        MainActivity main = openMain("token-anna");
        assertEquals("Anna", text(main, R.id.text_drawer_username));
        // "50 credits" is the credit line this stub member is expected to show.
        assertEquals("50 credits", text(main, R.id.text_credits));
        assertEquals(main.getString(R.string.profile_membership), text(main, R.id.text_membership));
        assertNotNull(((ImageView) main.findViewById(R.id.drawer_user_avatar)).getDrawable());

        // Walks tabs 0 to 5 in order. After each click the looper is idled so the fragment
        // transaction has run before the tag lookup.
        for (int tab = 0; tab < 6; tab++) {
            main.findViewById(TAB_BUTTONS[tab]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Tabs are found by tag, so tab 3 must be registered as "tabFragment3". isVisible also
            // fails for a fragment that is hidden behind another tab.
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("tabFragment" + tab);
            assertNotNull("tab " + tab, shown);
            assertEquals(TAB_FRAGMENTS[tab], shown.getClass());
            assertTrue("tab " + tab, shown.isVisible());
        }

        // profile_button opens the drawer, and the idle lets it settle before its items are
        // clicked.
        main.findViewById(R.id.profile_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent credits = clickDrawerItem(main, R.string.menu_credits);
        assertEquals(StoreActivity.class.getName(), credits.getComponent().getClassName());
        // getIntExtra falls back to -1, so a missing initialTab fails the check instead of reading
        // as tab 0.
        assertEquals(0, credits.getIntExtra("initialTab", -1));
        Intent membership = clickDrawerItem(main, R.string.menu_membership);
        assertEquals(StoreActivity.class.getName(), membership.getComponent().getClassName());
        assertEquals(1, membership.getIntExtra("initialTab", -1));
        // labels and targets are parallel arrays: drawer item labels[i] must start targets[i].
        int[] labels = {R.string.menu_questions, R.string.menu_blocked, R.string.menu_profile,
                R.string.menu_settings, R.string.menu_logout};
        Class<?>[] targets = {QuestionsActivity.class, BlockedActivity.class, ProfileActivity.class,
                SettingsActivity.class, LogoutActivity.class};
        for (int i = 0; i < labels.length; i++) {
            Intent started = clickDrawerItem(main, labels[i]);
            assertEquals(targets[i].getName(), started.getComponent().getClassName());
            // Each started activity must carry the very same session object under the "session"
            // extra, as assertSame checks identity.
            assertSame(main.session, ViewUtils.getSessionExtra(started, "session"));
        }
    }

    /** A counter the server reports at the start shows on its badge, and a later one shows a minute on. */
    @Test
    public void countersTheServerReportsShowOnTheBadgesAndFollowItsChanges() throws Exception {
        // Emma logs in first so she can act on the server before Max opens the app.
        String emma = MainFlow.token("emma@example.com", "member");
        // User 1024 is taken to be Max here, since this kiss is what should light his kisses badge
        // once his screen opens.
        assertFalse(MainFlow.post("addKiss", "auth", emma, "userRdid", "1024").getBoolean("error"));
        String maxToken = MainFlow.token("max@example.com", "member");
        MainActivity max = openMain(maxToken);
        // Only the kisses badge is waited for. The other three badges must stay off because
        // nothing else has been sent to him yet.
        idleUntil(() -> shown(max, R.id.kisses_reminder), 10_000);
        for (int id : new int[] {R.id.visits_reminder, R.id.chat_reminder, R.id.favs_reminder}) {
            assertFalse(shown(max, id));
        }

        // A favourite sent after the screen is open does not show at once: after one second of
        // idling its badge must still be off.
        assertFalse(MainFlow.post("addFav", "auth", emma, "userRdid", "1024").getBoolean("error"));
        idle(1000);
        assertFalse(shown(max, R.id.favs_reminder));
        // Advancing the main looper clock by 61 seconds passes the minute the test expects before
        // the new count shows. Through it, the kisses badge must stay lit and the chat badge off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        idleUntil(() -> shown(max, R.id.favs_reminder), 10_000);
        assertTrue(shown(max, R.id.kisses_reminder));
        assertFalse(shown(max, R.id.chat_reminder));

        // a question asked of him rings the drawer's Questions bell until he has seen it
        assertFalse(MainFlow.post("addQuestion", "auth", emma, "rdid", "1024", "questionid", "11").getBoolean("error"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // questionsReminder is read as a field of the activity rather than looked up by id.
        idleUntil(() -> max.questionsReminder.getVisibility() == View.VISIBLE, 10_000);
        // Max fetching his own questions is what marks Emma's question as seen. After another 61
        // seconds the bell must go off again.
        assertFalse(MainFlow.post("questionsGetMyQuestions", "auth", maxToken).getBoolean("error"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        idleUntil(() -> max.questionsReminder.getVisibility() != View.VISIBLE, 10_000);
    }

    /** A message that comes in on the realtime channel shows a banner for four seconds. */
    @Test
    public void anIncomingMessageShowsABannerForFourSeconds() throws Exception {
        // The one-second idle lets the freshly opened screen settle before Ben sends anything.
        MainActivity main = openMain("token-anna");
        idle(1000);
        // Ben gets his own socket as member 1002.
        Socket ben = MainFlow.connectAs(1002);
        try {
            // Ben sends to 1001, the member receiving on Anna's screen.
            MainFlow.sendChat(ben, 1001, 90001, "Are you free on Sunday?");
            // Banners are collected from the activity's callViewHolders rather than by id.
            idleUntil(() -> !banners(main).isEmpty(), 10_000);
            View banner = banners(main).get(0);
            assertEquals("Ben", ((TextView) banner.findViewById(R.id.text_title)).getText().toString());
            assertEquals("Are you free on Sunday?", ((TextView) banner.findViewById(R.id.text_message)).getText().toString());
            assertTrue(shown(main, R.id.chat_reminder));
            // Four seconds of looper time cover the banner's lifetime, and the short idle after it
            // lets its removal run before the list is read again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            idle(200);
            assertTrue(banners(main).isEmpty());
        } finally {
            // Closed in finally so a failed assertion does not leave Ben's socket open.
            ben.close();
        }
    }

    /**
     * The update check the view model asks for and a failed update flow (request 10) ask
     * the Play Store, which is absent here: the failure path leaves the main screen as it was.
     */
    @Test
    public void theUpdateCheckEndsOnItsFailurePathAndTheScreenStays() throws Exception {
        MainActivity main = openMain("token-anna");
        idle(500);
        // For Anna the REVIEW_UI component keeps its default state, against the ENABLED state the
        // next test expects for Max.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, main.getPackageManager().getComponentEnabledSetting(REVIEW_UI));
        assertNotNull(main.reviewManager);
        // Calls the result hook directly with request code 10 and a cancel.
        main.onActivityResult(10, Activity.RESULT_CANCELED, null);
        // A minute of looper time lets any delayed follow-up run. Afterwards no activity may have
        // started, no dialog may show and the activity must not be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        idle(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());
        // Tab switching must still work afterwards, shown by the chat tab (index 2) becoming
        // visible.
        main.findViewById(R.id.button_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tabFragment2").isVisible());
    }

    /** A member the server asks for a review runs the review flow, which ends on its failure path (no Play Store). */
    @Test
    public void aMemberTheServerAsksForAReviewRunsTheReviewFlowAndTheScreenStays() throws Exception {
        MainActivity max = openMain(MainFlow.token("max@example.com", "member"));
        idle(500);
        // ENABLED, against DEFAULT for Anna, shows that opening the screen for Max reached the
        // Play Core wrapper component.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, max.getPackageManager().getComponentEnabledSetting(REVIEW_UI));
        // No activity is started and the activity is not finishing, so the screen stays as it was.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(max.isFinishing());
    }

    /** A man without membership sees the promo; it leads to the store's membership tab and stays dismissed. */
    @Test
    public void theNewFeaturePromoLeadsToTheMembershipStoreAndStaysDismissed() throws Exception {
        MainActivity max = openMain(MainFlow.token("max@example.com", "member"));
        View promo = max.findViewById(R.id.layout_new_feature);
        assertEquals(View.VISIBLE, promo.getVisibility());
        promo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog shown is taken to be the promo's AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The store button both closes the dialog and starts StoreActivity on tab 1, the same tab
        // the membership drawer item opens.
        dialog.findViewById(R.id.button_become_vip2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getIntExtra("initialTab", -1));
        // The promo strip is GONE once the store button has been used.
        assertEquals(View.GONE, promo.getVisibility());
        // Closing the session and logging in again shows that the dismissal is kept beyond this
        // activity.
        UserSession.current.close();

        MainActivity again = openMain(MainFlow.token("max@example.com", "member"));
        assertEquals(View.GONE, again.findViewById(R.id.layout_new_feature).getVisibility());
    }

    /** After a purchase the app restarts into the main screen, which shows the dialog the purchase asked for. */
    @Test
    public void theRestartAfterAPurchaseShowsItsDialog() throws Exception {
        MainActivity main = openMain("token-anna");
        // RestartActivity is launched with "VIP_RESTART", and MainFlow.followTo returns the
        // MainActivity it leads to.
        RestartActivity.Companion.launch(main, main.session, "VIP_RESTART");
        MainActivity restarted = MainFlow.followTo(MainActivity.class);
        AlertDialog vip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        assertNotNull(vip.findViewById(R.id.button_dismiss));
        // Dismissing this dialog must not start any activity.
        vip.findViewById(R.id.button_dismiss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vip.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Restarts again from the restarted activity and its session, this time with
        // "NO_VIP_RESTART". Dismissing this dialog leads to the store.
        RestartActivity.Companion.launch(restarted, restarted.session, "NO_VIP_RESTART");
        MainFlow.followTo(MainActivity.class);
        AlertDialog redirect = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(redirect.isShowing());
        redirect.findViewById(R.id.button_dismiss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        // Tab 1 of the store, as for the membership drawer item.
        assertEquals(1, store.getIntExtra("initialTab", -1));
    }

    /**
     * Rules the promo rests on: women never see it; a man with membership sees it without the store button.
     * The tab rules: the home tab is kept while hidden, other tabs are dropped when left, and clicking
     * the open tab again changes nothing.
     */
    @Test
    public void thePromoAndTabRules() throws Exception {
        // Anna's screen gives the case where no promo shows; Ben's later gives the member case.
        MainActivity anna = openMain("token-anna");
        assertEquals(View.GONE, anna.findViewById(R.id.layout_new_feature).getVisibility());
        // The home fragment is kept here so later lookups can be compared by identity.
        Fragment home = anna.getSupportFragmentManager().findFragmentByTag("tabFragment0");
        anna.findViewById(R.id.button_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment chat = anna.getSupportFragmentManager().findFragmentByTag("tabFragment2");
        assertTrue(home.isHidden());
        // Clicking the open chat tab again must return the same instance and leave it visible.
        anna.findViewById(R.id.button_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(chat, anna.getSupportFragmentManager().findFragmentByTag("tabFragment2"));
        assertTrue(chat.isVisible());
        // Leaving chat for kisses removes tabFragment2 entirely, whereas home was only hidden.
        anna.findViewById(R.id.button_kisses).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(anna.getSupportFragmentManager().findFragmentByTag("tabFragment2"));
        anna.findViewById(R.id.button_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(home, anna.getSupportFragmentManager().findFragmentByTag("tabFragment0"));
        assertTrue(home.isVisible());
        // The first session must be closed before a second openMain in the same test.
        UserSession.current.close();

        MainActivity ben = openMain("token-ben");
        assertEquals(View.VISIBLE, ben.findViewById(R.id.layout_new_feature).getVisibility());
        ben.findViewById(R.id.layout_new_feature).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // For Ben the store button is GONE; only dismiss is offered, and using it starts no
        // activity.
        assertEquals(View.GONE, dialog.findViewById(R.id.button_become_vip2).getVisibility());
        dialog.findViewById(R.id.button_dismiss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Casts the view to TextView, so the id must belong to one.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * True only for VISIBLE: INVISIBLE and GONE both count as not shown.
     */
    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The in-app banners on screen: those the activity added that are still in its layout. */
    static List<View> banners(MainActivity activity) {
        // Each CallItem keeps its banner view even after it leaves the layout, so a null parent
        // marks a banner that was already removed.
        List<View> found = new ArrayList<>();
        for (BaseActivity3.CallItem item : activity.callViewHolders) {
            if (item.callView.getParent() != null) found.add(item.callView);
        }
        return found;
    }
}
