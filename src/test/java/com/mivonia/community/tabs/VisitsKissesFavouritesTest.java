/*
 * Checks the visitors, kisses and favourites tabs against what other members did. Those members
 * act directly on the stub through its REST API (Tabs.api) or, for the live kiss, through a
 * socket.io client. Each test starts the app for one login, opens a main tab by its bottom-bar
 * button and a sub-tab through its TabLayout, and compares the names in the shown lists
 * (Tabs.names) with what the stub's data should yield. One stub serves the whole class, and
 * Tabs.close ends each test's screens and session.
 */
package com.mivonia.community.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mivonia.community.R;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.store.StoreActivity;
import com.mivonia.community.activity.user_profile.UserProfileActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.socket.client.IO;
import io.socket.client.Socket;

/** The visitors, kisses and favourites tabs, fed by what other members did. */
@RunWith(RobolectricTestRunner.class)
public class VisitsKissesFavouritesTest {
    private static final StubServer stub = new StubServer();

    @BeforeClass
    public static void startServer() throws Exception {
        stub.start();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        stub.stop();
    }

    @After
    public void closeApp() {
        Tabs.close();
    }

    @Test
    public void afterAnnaViewsBensProfileHeIsAmongHerVisitedProfilesAndSheAmongHisVisitors() throws Exception {
        MainActivity main = Tabs.start("token-anna");
        // Tapping Ben's avatar opens his profile, which stays open for 2000 ms so its requests can
        // reach the stub before back returns to the main screen.
        Tabs.card(Tabs.tab(main, 0).getView(), "Ben").findViewById(R.id.user_avatar_button).performClick();
        Tabs.follow(UserProfileActivity.class);
        Tabs.idle(2000);
        Tabs.back();

        // Index 1 is the fragment tagged tabFragment1, which the visits button shows.
        View visits = Tabs.openTab(main, R.id.button_visits, 1).getView();
        assertEquals(List.of("Felix"), Tabs.names(visits)); // my visitors
        Tabs.openSubTab(visits, R.id.visitor_tabs, 1);
        assertEquals(List.of("Ben", "Jonas"), Tabs.names(visits)); // visited profiles, newest first
        // The visit is checked from Ben's side as well: the stub's list of his visitors now names
        // Anna.
        assertTrue(Tabs.listed("visitorGetMyVisitors", "token-ben").contains("Anna"));
    }

    @Test
    public void theKissesTabListsTheKissesBenReceivedAndAsVipThoseHeSent() throws Exception {
        // Both kisses are stored before the app starts, so the first load already includes them.
        // Emma is expected in the received list only from the stub's existing data.
        Tabs.api("addKiss", "auth", "token-anna", "userRdid", "1002"); // Anna kisses Ben
        Tabs.api("addKiss", "auth", "token-ben", "userRdid", "1012"); // Ben kisses Sophie
        MainActivity main = Tabs.start("token-ben");
        View kisses = Tabs.openTab(main, R.id.button_kisses, 3).getView();
        assertEquals(List.of("Anna", "Emma"), Tabs.names(kisses));
        Tabs.openSubTab(kisses, R.id.kisses_tabs, 1);
        // Sub-tab 1 holds the kisses Ben sent, and it is filled only because Ben has VIP.
        assertEquals(List.of("Sophie"), Tabs.names(kisses));
    }

    @Test
    public void aKissArrivingOnTheSocketOffersARefreshWhichListsTheNewKiss() throws Exception {
        MainActivity main = Tabs.start("token-ben");
        View kisses = Tabs.openTab(main, R.id.button_kisses, 3).getView();
        assertTrue(!Tabs.names(kisses).contains("Sophie"));
        View refresh = kisses.findViewById(R.id.button_refresh);
        // Before Sophie acts, she is not listed and the refresh button is hidden.
        assertTrue(!refresh.isShown());

        // Sophie's app kisses Ben: the REST call, then the socket event to him
        String sophie = Tabs.api("userLoginApp", "email", "sophie@example.com", "password", "member").getJSONObject("data").getString("auth");
        // This socket plays Sophie's app. Init gives her user id 1012, and the kiss is stored over
        // REST before the kiss event to 1002 (Ben) is sent, so the refresh that follows can find
        // it.
        Socket socket = IO.socket(Tabs.STUB);
        socket.connect();
        try {
            socket.emit("init", new JSONObject().put("user_id", 1012).put("user_picture", "sophie.png"));
            Tabs.api("addKiss", "auth", sophie, "userRdid", "1002");
            socket.emit("kiss", new JSONObject().put("to", 1002));
            // Waits up to 10 s for the event to show the refresh button. The finally closes the
            // socket even if this wait fails.
            Tabs.idleUntil(refresh::isShown, 10000);
        } finally {
            socket.close();
        }
        refresh.performClick();
        Tabs.idle(1500);
        // After the refresh, the new kiss heads the list.
        assertEquals("Sophie", Tabs.names(kisses).get(0));
    }

    @Test
    public void theFavouritesTabListsAnnasFavouriteAndRemovingItLeavesTheEmptyState() throws Exception {
        MainActivity main = Tabs.start("token-anna");
        View favourites = Tabs.openTab(main, R.id.button_favs, 4).getView();
        assertEquals(List.of("Felix"), Tabs.names(favourites));
        Tabs.card(favourites, "Felix").findViewById(R.id.button_quick_favourites).performClick();
        Tabs.idle(1500);
        // Tapping the star of a listed favourite removes it on the stub at once.
        assertEquals(List.of(), Tabs.listed("favGetMyFavs", "token-anna"));

        Tabs.openSubTab(favourites, R.id.favorites_tabs, 1); // and back to the list
        Tabs.openSubTab(favourites, R.id.favorites_tabs, 0);
        // After switching away and back, the list is empty and the no-content layout is shown.
        assertEquals(List.of(), Tabs.names(favourites));
        assertTrue(favourites.findViewById(R.id.layout_no_content).isShown());
    }

    @Test
    public void asVipBenSeesWhoFavouritedHim() throws Exception {
        String sophie = Tabs.api("userLoginApp", "email", "sophie@example.com", "password", "member").getJSONObject("data").getString("auth");
        // Sophie favourites Ben (1002) with her own login before his app starts. The expected
        // order puts her ahead of Emma, who comes from the stub's existing data.
        Tabs.api("addFav", "auth", sophie, "userRdid", "1002");
        MainActivity main = Tabs.start("token-ben");
        View favourites = Tabs.openTab(main, R.id.button_favs, 4).getView();
        Tabs.openSubTab(favourites, R.id.favorites_tabs, 1);
        assertEquals(List.of("Sophie", "Emma"), Tabs.names(favourites));
    }

    @Test
    public void aMemberWithoutVipSeesTheLockedTabsWhoseButtonLeadsToTheMembershipStore() throws Exception {
        MainActivity main = Tabs.start("token-anna");
        View kisses = Tabs.openTab(main, R.id.button_kisses, 3).getView();
        Tabs.openSubTab(kisses, R.id.kisses_tabs, 1);
        // Anna has no VIP, so the sent-kisses sub-tab lists nobody and offers the become-VIP
        // button instead.
        assertEquals(List.of(), Tabs.names(kisses));
        kisses.findViewById(R.id.button_become_vip).performClick();
        assertStoreOpensOnMembership();

        View favourites = Tabs.openTab(main, R.id.button_favs, 4).getView();
        Tabs.openSubTab(favourites, R.id.favorites_tabs, 1);
        favourites.findViewById(R.id.button_become_vip).performClick();
        assertStoreOpensOnMembership();
    }

    @Test
    public void anEmptyListOffersFindPeopleWhichOpensTheHomeTab() throws Exception {
        MainActivity main = Tabs.start("token-ben");
        View visits = Tabs.openTab(main, R.id.button_visits, 1).getView();
        Tabs.openSubTab(visits, R.id.visitor_tabs, 1); // Ben has visited nobody
        View empty = visits.findViewById(R.id.layout_no_content);
        assertTrue(empty.isShown());
        empty.findViewById(R.id.button_find_people).performClick();
        Tabs.idle(1000);
        // Find people switches the main screen to the home tab, index 0.
        assertTrue(Tabs.tab(main, 0).isVisible());
    }

    /**
     * Reads the next Intent the app started, without running that activity, and checks that it
     * targets StoreActivity with initialTab 1. A missing extra would read as -1 and fail the
     * check.
     */
    private static void assertStoreOpensOnMembership() {
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getIntExtra("initialTab", -1));
    }
}
