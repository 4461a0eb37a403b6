package com.mivonia.community.tabs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mivonia.community.R;
import com.mivonia.community.StubServer;
import com.mivonia.community.StartFlow;
import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.main.MainActivity;

import org.json.JSONObject;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.UserSession;
import home.userlist.FavoriteEntry;
import home.userlist.UserListAdapter;

/** What the tab tests share: the app's start with a stored token, the looper, the screen, and the stub's REST API. */
final class Tabs {
    static final String STUB = "http://127.0.0.1:8089/";
    /**
     * Every controller started for a test, so close can end them all. It is static and shared by
     * all the tab tests.
     */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private static StartFlow flow;

    private Tabs() {
    }

    /** Starts the app as its launcher does, with a login the stub knows, and waits for the main screen's first list. */
    static MainActivity start(String token) throws InterruptedException {
        // The token is stored before the launch so the launcher finds a login and goes on to the
        // main screen.
        StartFlow.storeToken(token);
        flow = new StartFlow();
        flow.launch(LoadBalancingActivity.class);
        // Follows the screens the app opens, for up to 20 s, until the main screen appears.
        MainActivity main = (MainActivity) flow.followUntil(a -> a instanceof MainActivity, Duration.ofSeconds(20));
        started.add(flow.current);
        // Waits up to 10 s for the home list's first names. A login whose home list is empty can
        // never pass this.
        idleUntil(() -> !names(tab(main, 0).getView()).isEmpty(), 10000);
        return main;
    }

    /** Follows the screen the app opens next, as the user sees it. */
    static Activity follow(Class<? extends Activity> screen) throws InterruptedException {
        // The followed screen is recorded so close ends it too.
        Activity shown = flow.followUntil(screen::isInstance, Duration.ofSeconds(10));
        started.add(flow.current);
        return shown;
    }

    /** Leaves the screen last followed with the back button; the main screen shows again. */
    static void back() throws InterruptedException {
        // Robolectric does not run the lifecycle by itself. The screen is taken out of started
        // before it is ended by hand, so close does not end it twice.
        flow.current.get().onBackPressed();
        started.remove(flow.current);
        flow.current.pause().stop().destroy();
        idle(500);
    }

    /** Ends what a test started: the main screens (their view models leave EventBus) and the session. */
    static void close() {
        for (ActivityController<? extends Activity> c : started) {
            try {
                // A screen that is already destroyed throws here; that is ignored so the others
                // still get ended.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        started.clear();
        if (UserSession.current != null) UserSession.current.close();
    }

    static void idle(long ms) throws InterruptedException {
        StartFlow.idle(ms);
    }

    /** Idles the main looper (and the stub's replies) until done, or fails after timeoutMs. */
    static void idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        // The extra 300 ms lets work started by the awaited change settle.
        StartFlow.idleUntil(done, timeoutMs);
        idle(300);
    }

    /** Draws the window frame by frame for ms, as the display would, so animations such as a drawer's slide run. */
    static void frames(Activity activity, long ms) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap refuses a width or height of 0, so an unmeasured window draws into a
        // 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // 16 ms per frame. For example, 600 ms gives 38 frames.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(new Canvas(bitmap));
        }
        idle(300);
    }

    /** The fragment of a main tab, shown by its bottom-bar button. */
    static Fragment tab(MainActivity main, int index) {
        // Null when that tab's fragment has not been made yet.
        return main.getSupportFragmentManager().findFragmentByTag("tabFragment" + index);
    }

    static Fragment openTab(MainActivity main, int buttonId, int index) throws InterruptedException {
        main.findViewById(buttonId).performClick();
        idle(1500);
        return tab(main, index);
    }

    /** Taps a sub-tab (TabLayout) of a tab's page. */
    static void openSubTab(View page, int tabsId, int index) throws InterruptedException {
        TabLayout tabs = page.findViewById(tabsId);
        tabs.getTabAt(index).view.performClick();
        idle(1500);
    }

    /** The members listed under root, in order (the user scrolls to see those beyond the screen). */
    static List<String> names(View root) {
        List<String> out = new ArrayList<>();
        for (RecyclerView list : lists(root)) {
            for (Object item : ((UserListAdapter) list.getAdapter()).items) {
                if (item instanceof FavoriteEntry) out.add(((FavoriteEntry) item).name);
            }
        }
        return out;
    }

    /** The shown member lists under root. */
    private static List<RecyclerView> lists(View v) {
        List<RecyclerView> out = new ArrayList<>();
        // A hidden view hides everything below it, so the lists of sub-tabs that are not shown are
        // not counted.
        if (v == null || !v.isShown()) return out;
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof UserListAdapter) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(lists(g.getChildAt(i)));
        }
        return out;
    }

    /** The card (list row) of the named member under root, scrolled into view. */
    static View card(View root, String name) throws InterruptedException {
        for (RecyclerView list : lists(root)) {
            List<?> items = ((UserListAdapter) list.getAdapter()).items;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof FavoriteEntry && ((FavoriteEntry) items.get(i)).name.equals(name)) {
                    // The view holder exists only once the row is laid out, hence the scroll and
                    // the idle before the lookup.
                    list.scrollToPosition(i);
                    idle(300);
                    return list.findViewHolderForAdapterPosition(i).itemView;
                }
            }
        }
        // The names found are put in the message to show what was listed instead.
        throw new AssertionError("no card of " + name + " among " + names(root));
    }

    /** Calls the stub's REST API (appapi/name) with form fields, as another member's app would. */
    static JSONObject api(String name, String... fields) throws Exception {
        return StubServer.post("appapi/" + name, fields);
    }

    static String get(String path) throws Exception {
        return read(new URL(STUB + path).openStream());
    }

    private static String read(InputStream in) throws Exception {
        // The stream is closed even if reading fails.
        try (InputStream s = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            s.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }

    /** The pseudonyms in a list the stub answers for a login (data: [cards]). */
    static List<String> listed(String endpoint, String token) throws Exception {
        List<String> out = new ArrayList<>();
        // Expects the reply to hold a "data" array of cards, each with a "pseudonym".
        org.json.JSONArray data = api(endpoint, "auth", token).getJSONArray("data");
        for (int i = 0; i < data.length(); i++) out.add(data.getJSONObject(i).getString("pseudonym"));
        return out;
    }
}
