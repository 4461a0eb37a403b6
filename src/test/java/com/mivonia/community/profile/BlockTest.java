/*
 * Drives the app under Robolectric against a stub server to check blocking. One test has Anna
 * block Jonas from his profile, then reads the stub's block lists and profile answer as both
 * members. The other seeds two blocks at the stub and walks Ben through his blocked screen. The
 * server is started once for the class, and the session is closed after each test so the next
 * start logs in again.
 */
package com.mivonia.community.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.blocked.BlockedActivity;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.user_profile.UserProfileActivity;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Blocking a member from the profile; the two blocked lists and unblocking. */
@RunWith(RobolectricTestRunner.class)
public class BlockTest {
    /**
     * Started in startServer and stopped in stopServer, so both tests run against one server
     * instance.
     */
    private static final StubServer server = new StubServer();

    @BeforeClass public static void startServer() throws Exception { server.start(); }
    @AfterClass public static void stopServer() { server.stop(); }
    @After public void closeSession() { Users.closeSession(); }

    @Test
    public void annaBlocksJonasFromHisProfile() throws Exception {
        StartFlow flow = new StartFlow();
        MainActivity main = Users.start(flow, "token-anna");
        UserProfileActivity profile = Users.openProfileFromHome(flow, main, "Jonas");

        profile.findViewById(R.id.button_quick_action_block).performClick();
        // The quick action only opens a confirm dialog. The block is sent once its button_block is
        // tapped, and the profile then finishes itself.
        Users.waitFor(ShadowDialog::getLatestDialog, 10000).findViewById(R.id.button_block).performClick();
        Users.waitUntil(profile::isFinishing, 10000);
        // The toast is the toast_blocked_user string filled with the blocked member's name.
        assertEquals(profile.getString(R.string.toast_blocked_user, "Jonas"), ShadowToast.getTextOfLatestToast());

        // he leaves Anna's Home list; the stub holds the block both ways, and her profile is closed to him
        Users.waitUntil(() -> Users.cardOf(main.getWindow().getDecorView(), "Jonas") == null, 10000);
        // This is Jonas's own token, used to read the block from his side. names joins the
        // pseudonyms of a list with commas, so a one-row list reads as the bare name.
        String jonas = Users.login("Jonas");
        assertEquals("Jonas", Users.names("appapi/blockedUser", "token-anna"));
        assertEquals("Anna", Users.names("appapi/blockedMeUser", jonas));
        // Asked with Jonas's token for the profile with id 1001, the stub answers with data set to
        // the string blocked.
        JSONObject annasProfile = StubServer.post("appapi/profileGet", "auth", jonas, "userRdid", "1001");
        assertEquals("blocked", annasProfile.getString("data"));
    }

    @Test
    public void benSeesWhomHeBlockedAndWhoBlockedHimAndUnblocksMia() throws Exception {
        // Both blocks are made at the stub before the app starts, so the blocked screen sees them
        // on its first load. Lea logs in for her token, and her block makes her a member who
        // blocked Ben, as tab 1 later shows.
        StubServer.post("appapi/addBlock", "auth", "token-ben", "userRdid", "1014");
        StubServer.post("appapi/addBlock", "auth", Users.login("Lea"), "userRdid", "1002");
        StartFlow flow = new StartFlow();
        MainActivity main = Users.start(flow, "token-ben");

        main.findViewById(R.id.profile_button).performClick();
        // The profile button opens the drawer, and navButton finds the Blocked entry by its shown
        // text.
        navButton(main, main.getString(R.string.menu_blocked)).performClick();
        BlockedActivity blocked = (BlockedActivity) Users.follow(flow, a -> a instanceof BlockedActivity);
        View root = blocked.getWindow().getDecorView();

        // tab 0: whom he blocked; unblocking Mia empties it
        View mia = Users.waitFor(() -> Users.row(root, "Mia"), 10000);
        mia.findViewById(R.id.button_remove_block).performClick();
        // button_right is the confirming button of the unblock dialog.
        Users.waitFor(ShadowDialog::getLatestDialog, 5000).findViewById(R.id.button_right).performClick();
        Users.waitUntil(() -> Users.shows(root, blocked.getString(R.string.blockings_info_title_me)), 10000);
        assertNull(Users.row(root, "Mia"));
        // the row goes before the server has answered: wait for the stub's list too
        Users.waitUntil(() -> { try { return Users.names("appapi/blockedUser", "token-ben").isEmpty(); } catch (Exception e) { return false; } }, 10000);
        // The empty string is what names returns for a list with no rows.
        assertEquals("", Users.names("appapi/blockedUser", "token-ben"));

        // tab 1: who blocked him
        ((TabLayout) blocked.findViewById(R.id.tabs)).getTabAt(1).select();
        // Lea's row can only come from the block seeded at the start of this test.
        Users.waitFor(() -> Users.row(root, "Lea"), 10000);
    }

    /**
     * Compares each drawer item's nav_button text with text, skipping children that have no
     * nav_button. If nothing matches, it throws an AssertionError naming the text, which fails the
     * test.
     */
    private static View navButton(MainActivity main, String text) {
        ViewGroup nav = main.findViewById(R.id.layout_nav_buttons);
        for (int i = 0; i < nav.getChildCount(); i++) {
            TextView button = nav.getChildAt(i).findViewById(R.id.nav_button);
            if (button != null && text.contentEquals(button.getText())) return button;
        }
        throw new AssertionError("no drawer item " + text);
    }
}
