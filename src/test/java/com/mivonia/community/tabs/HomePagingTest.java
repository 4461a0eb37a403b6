package com.mivonia.community.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.R;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.main.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import home.userlist.FavoriteEntry;
import home.userlist.UserListAdapter;

/** Paging: with more members than a page holds, scrolling down loads the next page, and the list ends. */
@RunWith(RobolectricTestRunner.class)
public class HomePagingTest {
    private static final StubServer stub = new StubServer();

    @BeforeClass
    public static void startServer() throws Exception {
        // 5 men from the stub plus these 21 make 26, one page of 20 and a second of 6. All share
        // Anna's Berlin coordinates, so Lukas in Paris stays the farthest.
        stub.start();
        // 21 more men sign up in Berlin (by Facebook, so they are active at once): 26 men in all for Anna
        for (int i = 1; i <= 21; i++) {
            Tabs.api("registrationCreateAppFB", "pseudonym", String.format("Tim%02d", i), "accessToken", "fb-paging-" + i,
                    "birthday", "1960-01-01", "sponsor", "daddy", "city", "Berlin", "country", "DE",
                    "latitude", "52.52", "longitude", "13.405");
        }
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
    public void scrollingDownLoadsPageAfterPageAndTheListEndsWithTheFarthestMember() throws Exception {
        MainActivity main = Tabs.start("token-anna");
        View home = Tabs.tab(main, 0).getView();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        assertEquals(20, members(list).size()); // the first page

        // Each scroll to the last item asks for the next page. The scrolls after the list has
        // ended must add neither new members nor duplicates.
        for (int i = 0; i < 4; i++) { // the user scrolls to the end, and on
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            Tabs.idle(1000);
        }
        List<String> all = members(list);
        assertEquals(26, all.size());
        assertEquals(26, new HashSet<>(all).size());
        assertEquals("Lukas", all.get(25)); // Paris, the farthest
        // Once the last page is in, the loading row is no longer shown.
        assertFalse(home.findViewById(R.id.loading).isShown());
    }

    /** A card scrolled out of sight and back comes from the list's cache without a new bind, and still follows its member. */
    @Test
    public void aCardScrolledOutAndBackStillShowsTheStarItsTapGives() throws Exception {
        MainActivity main = Tabs.start("token-anna");
        RecyclerView list = Tabs.tab(main, 0).getView().findViewById(R.id.recyclerView);
        // One row plus a pixel takes the first card fully out of sight, so scrolling back brings
        // it from the cache.
        int row = list.getChildAt(0).getHeight() + 1;
        list.scrollBy(0, row);
        list.scrollBy(0, -row);
        Tabs.idle(300);
        for (int i = 0; i < 3; i++) {
            ImageButton star = list.getChildAt(i).findViewById(R.id.button_quick_favourites);
            // The expected star after the tap is the opposite of the one shown now.
            int tapped = shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_star ? R.drawable.ic_star_fav : R.drawable.ic_star;
            star.performClick();
            Tabs.idleUntil(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == tapped, 10000);
        }
    }

    /**
     * Reads the adapter's items rather than the views, so members not yet scrolled into view are
     * counted too. Items other than FavoriteEntry are skipped.
     */
    private static List<String> members(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object item : ((UserListAdapter) list.getAdapter()).items) {
            if (item instanceof FavoriteEntry) names.add(((FavoriteEntry) item).name);
        }
        return names;
    }
}
