/*
 * Checks what a member's profile shows when it is opened from a Home card, against a stub server
 * started once for the class. The tests cover Ben's data, gallery and counted visit as Anna sees
 * them; the VIP photos unlocked for a VIP viewer; and a profile whose member has just blocked the
 * viewer. Each test starts the app with a stored login, opens the profile through Users, then
 * reads views by id or searches the shown views for a text.
 */
package com.mivonia.community.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.user_profile.UserProfileActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A member's profile, opened from a card on the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private static final StubServer server = new StubServer();

    @BeforeClass public static void startServer() throws Exception { server.start(); }
    @AfterClass public static void stopServer() { server.stop(); }
    @Before @After public void closeSession() { Users.closeSession(); } // before, too: an earlier test class may have left one open

    @Test
    public void annaOpensBensProfileAndSeesHisDataAndPhotos() throws Exception {
        StartFlow flow = new StartFlow();
        MainActivity main = Users.start(flow, "token-anna");
        UserProfileActivity profile = Users.openProfileFromHome(flow, main, "Ben");

        assertEquals("Ben", text(profile, R.id.user_profile_username));
        // Only the end of the text is fixed; the age before from Munich is not checked.
        assertTrue(text(profile, R.id.text_age_and_location).endsWith("from Munich"));
        assertEquals("VIP member", text(profile, R.id.text_member_status));
        // Compared with the resource string, so the check follows whatever wording profile_1_hour
        // has.
        assertEquals(profile.getString(R.string.profile_1_hour), text(profile, R.id.text_last_online));
        assertTrue(Users.shows(profile.getWindow().getDecorView(), "Entrepreneur who loves sailing and good food."));
        assertTrue(Users.shows(profile.getWindow().getDecorView(), "Sailing"));
        // his picture and two album photos, the VIP one last and locked
        RecyclerView gallery = profile.findViewById(R.id.userImageRecyclerView);
        // Three items: his picture plus two album photos. The dot row under the gallery has one
        // dot per item, so it also counts three.
        assertEquals(3, gallery.getAdapter().getItemCount());
        assertEquals(3, ((ViewGroup) profile.findViewById(R.id.layout_active_image_dot)).getChildCount());
        // holderAt scrolls to position 2 and lays the list out first, because a RecyclerView only
        // has holders for laid-out rows. The lock shows here because Anna is not a VIP member.
        assertEquals(View.VISIBLE, Users.holderAt(gallery, 2).itemView.findViewById(R.id.vip_only_image).getVisibility());
        // a photo opens the full-screen viewer
        Users.holderAt(gallery, 0).itemView.findViewById(R.id.userImage).performClick();
        // Only checks that some activity was started, not which one.
        assertNotNull(shadowOf(profile).getNextStartedActivity());
        // the stub counts the visit
        assertTrue(Users.names("appapi/visitorGetMyVisits", "token-anna").contains("Ben"));
    }

    @Test
    public void aVipMemberSeesTheVipPhotosUnlocked() throws Exception {
        StartFlow flow = new StartFlow();
        // Mia logs in at the stub for a fresh token, to give the test a VIP viewer.
        MainActivity main = Users.start(flow, Users.login("Mia"));
        UserProfileActivity profile = Users.openProfileFromHome(flow, main, "Felix");
        RecyclerView gallery = profile.findViewById(R.id.userImageRecyclerView);
        assertEquals(3, gallery.getAdapter().getItemCount());
        // The same position 2 that is locked for Anna has its lock GONE for Mia.
        assertEquals(View.GONE, Users.holderAt(gallery, 2).itemView.findViewById(R.id.vip_only_image).getVisibility());
    }

    @Test
    public void aProfileWhoseMemberBlockedTheViewerShowsBlockedAndCloses() throws Exception {
        StartFlow flow = new StartFlow();
        MainActivity main = Users.start(flow, "token-anna");
        // Waiting for the card first means Home has listed Max before his block is made, so his
        // card is still there to tap.
        Users.waitFor(() -> Users.cardOf(main.getWindow().getDecorView(), "Max"), 15000);
        // Max blocks Anna while her list still shows him
        StubServer.post("appapi/addBlock", "auth", Users.login("Max"), "userRdid", "1001");

        View avatar = Users.cardOf(main.getWindow().getDecorView(), "Max");
        avatar.performClick();
        UserProfileActivity profile = (UserProfileActivity) Users.follow(flow, a -> a instanceof UserProfileActivity);
        // The blocked notice comes as a dialog over the profile, carrying the
        // label_blocked_user_profile text.
        Dialog dialog = Users.waitFor(() -> ShadowDialog.getLatestDialog(), 10000);
        assertTrue(Users.shows(dialog.getWindow().getDecorView(),
                RuntimeEnvironment.getApplication().getString(R.string.label_blocked_user_profile)));
        dialog.findViewById(R.id.button_ok).performClick();
        // A short idle lets the finish that button_ok starts be processed before isFinishing is
        // read.
        Users.idle(200);
        assertTrue(profile.isFinishing());
    }

    /**
     * Casts the view to TextView, so an id that names any other view type fails with a
     * ClassCastException.
     */
    private static String text(UserProfileActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
