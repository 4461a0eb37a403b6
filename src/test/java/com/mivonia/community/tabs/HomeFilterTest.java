/*
 * Exercises the home tab's member list and its filter drawer against the stub's members. Each test
 * starts the app with a token, opens the drawer with openFilter, changes controls and applies them
 * with closeFilter, then compares Tabs.names(home) with the expected order. drag turns slider
 * steps into pixel moves of a pin, and entry finds a tappable option by its visible text.
 * openFilter and closeFilter step frames for the drawer animation and wait for loading, so a test
 * always works between the two of them. Tabs.close() after each test ends the app.
 */
package com.mivonia.community.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mivonia.community.R;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.compound.DoubleThumbSlider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.ui.listener.MultiCheckboxFoldout;

/** The home tab lists the members near the session's place; the filter drawer narrows the list. */
@RunWith(RobolectricTestRunner.class)
public class HomeFilterTest {
    /**
     * Static, so one stub serves every test and data one test adds, such as a unit setting, stays
     * for the rest.
     */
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
    public void anAgeRangeAndANameFromTheFilterDrawerListOnlyTheMatchingMembers() throws Exception {
        MainActivity main = Tabs.start("token-anna");
        View home = Tabs.tab(main, 0).getView();
        // Anna lives in Berlin: the men of the stub, nearest first
        assertEquals(List.of("Felix", "Jonas", "Ben", "Max", "Lukas"), Tabs.names(home));

        openFilter(main, home);
        // The first opening already shows the whole age range
        assertEquals("18", ((TextView) home.findViewById(R.id.age_range_min)).getText().toString());
        assertEquals("99", ((TextView) home.findViewById(R.id.age_range_max)).getText().toString());
        // On this slider step 0 is 18 and step 81 is 99, so each step is one year, as the asserted
        // values show.
        DoubleThumbSlider age = home.findViewById(R.id.ageSlider);
        // Dragging nine steps past the end is clamped at the last step.
        drag(age, age.getRightPin(), 81, 90); // past the end of the track: stays at 99
        assertEquals("99", ((TextView) home.findViewById(R.id.age_range_max)).getText().toString());
        // Moving 49 steps down from 81 to 32 puts the maximum at 18 + 32 = 50.
        drag(age, age.getRightPin(), 81, 32); // 99 -> 50
        ((EditText) home.findViewById(R.id.input_filter_username)).setText("a");
        closeFilter(main, home);

        assertEquals("50", ((TextView) home.findViewById(R.id.age_range_max)).getText().toString());
        // Jonas (40s) and Max (40s) have an "a"; Lukas (50s) is too old, Ben and Felix have none
        assertEquals(List.of("Jonas", "Max"), Tabs.names(home));
    }

    @Test
    public void aFilterThatMatchesNobodyShowsTheEmptyStateUntilTheFilterIsSwitchedOff() throws Exception {
        MainActivity main = Tabs.start("token-anna");
        View home = Tabs.tab(main, 0).getView();
        openFilter(main, home);
        EditText name = home.findViewById(R.id.input_filter_username);
        // A name no member contains, so the filtered list is empty.
        name.setText("nobody");
        closeFilter(main, home);
        // The empty state appears instead of an empty list.
        assertTrue(home.findViewById(R.id.layout_no_result).isShown());
        assertEquals(List.of(), Tabs.names(home));

        home.findViewById(R.id.button_deactivate_filter).performClick();
        Tabs.idle(2000);
        assertFalse(home.findViewById(R.id.layout_no_result).isShown());
        // Switching the filter off also clears the name field.
        assertEquals("", name.getText().toString());
        assertEquals(List.of("Felix", "Jonas", "Ben", "Max", "Lukas"), Tabs.names(home));
    }

    @Test
    public void theFilterIsSavedWhenTheAppGoesAndRestoredAfterARestart() throws Exception {
        MainActivity main = Tabs.start("token-anna");
        View home = Tabs.tab(main, 0).getView();
        openFilter(main, home);
        DoubleThumbSlider age = home.findViewById(R.id.ageSlider);
        // 27 steps up from 18 sets the minimum age to 45.
        drag(age, age.getLeftPin(), 0, 27); // 18 -> 45
        closeFilter(main, home);
        // Felix (50s), Ben (40s) and Lukas (50s) are 45 or older
        assertEquals(List.of("Felix", "Ben", "Lukas"), Tabs.names(home));

        Tabs.close(); // the app goes to the background and is ended
        main = Tabs.start("token-anna");
        View restarted = Tabs.tab(main, 0).getView();
        // The drawer is opened and applied once after the restart before the restored minimum and
        // list are read.
        openFilter(main, restarted);
        closeFilter(main, restarted);
        assertEquals("45", ((TextView) restarted.findViewById(R.id.age_range_min)).getText().toString());
        assertEquals(List.of("Felix", "Ben", "Lukas"), Tabs.names(restarted));
    }

    @Test
    public void theDistanceSliderKeepsTheMembersWithinItsRadiusAndItsLastPositionHasNoLimit() throws Exception {
        MainActivity main = Tabs.start("token-anna");
        View home = Tabs.tab(main, 0).getView();
        openFilter(main, home);
        DoubleThumbSlider distance = home.findViewById(R.id.distanceSlider);
        // Step 25 is the slider's last, meaning no limit; step 20 is 200 km.
        drag(distance, distance.getRightPin(), 25, 20); // no limit -> 200 km
        closeFilter(main, home);
        assertEquals(List.of("Felix"), Tabs.names(home)); // Jonas in Frankfurt is over 400 km from Berlin

        openFilter(main, home);
        // Back to the last step, after which the whole list returns.
        drag(distance, distance.getRightPin(), 20, 25);
        closeFilter(main, home);
        assertEquals(List.of("Felix", "Jonas", "Ben", "Max", "Lukas"), Tabs.names(home));

        // Felix in Berlin counts in miles (his settings): 160 mi reach Emma in Hamburg, 255 km away
        String felix = Tabs.api("userLoginApp", "email", "felix@example.com", "password", "member").getJSONObject("data").getString("auth");
        // Switches the member's unit to miles on the stub before the app starts with that token.
        StubServer.ask("addMeasurement", felix, "measurement", "mi");
        Tabs.close();
        main = Tabs.start(felix);
        home = Tabs.tab(main, 0).getView();
        openFilter(main, home);
        distance = home.findViewById(R.id.distanceSlider);
        // In miles, step 16 stands for 160 mi.
        drag(distance, distance.getRightPin(), 25, 16);
        closeFilter(main, home);
        assertEquals(List.of("Anna", "Emma"), Tabs.names(home));
    }

    @Test
    public void choosingASortOrderReordersTheList() throws Exception {
        MainActivity main = Tabs.start("token-anna");
        View home = Tabs.tab(main, 0).getView();
        home.findViewById(R.id.button_sort_filter).performClick();
        Tabs.idle(300);
        Dialog sort = ShadowDialog.getLatestDialog();
        // The sort dialog lists its orders as text, so the option is found by its label.
        entry(sort.getWindow().getDecorView(), "Age: youngest first").performClick();
        Tabs.idle(2000);
        assertEquals(List.of("Max", "Jonas", "Ben", "Felix", "Lukas"), Tabs.names(home));
    }

    @Test
    public void resultsFromTheOwnCountryAndAnOptionOfASectionNarrowTheList() throws Exception {
        MainActivity main = Tabs.start("token-anna");
        View home = Tabs.tab(main, 0).getView();
        openFilter(main, home);
        View from = home.findViewById(R.id.group_results_from);
        from.findViewById(R.id.button_open_group).performClick();
        // The group is folded open first so its option can be tapped.
        entry(from, "Results from Germany").performClick();
        Tabs.idle(1500);
        assertEquals(List.of("Felix", "Jonas", "Ben"), Tabs.names(home)); // Max lives in Vienna, Lukas in Paris

        // Looked up in the whole filter view before its section is folded out; the search finds it
        // by text either way.
        View executive = entry(home.findViewById(R.id.filter_view), "Executive");
        View section = executive;
        while (!(section instanceof MultiCheckboxFoldout)) section = (View) section.getParent();
        section.findViewById(R.id.button_open_group).performClick(); // the "Profession" section folds out
        executive.performClick();
        closeFilter(main, home);
        assertEquals(List.of("Felix"), Tabs.names(home));
    }

    /** The view showing text under root (an option of a list), or the row that holds it when that is what takes the tap. */
    static View entry(View root, String text) {
        // An exact text match on a TextView; contentEquals works on the CharSequence directly.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            // Climbs to the nearest clickable ancestor, and stops at the top if no ancestor is
            // clickable.
            return v;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = entry(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Returns the first match in depth-first order, or null when none exists.
        return null;
    }

    /** Taps the filter button; the drawer slides in and loads its options. */
    static void openFilter(MainActivity main, View home) throws InterruptedException {
        home.findViewById(R.id.main_home_search).performClick();
        // Tabs.frames steps 600 ms of frames so the drawer's slide finishes before it is checked.
        Tabs.frames(main, 600);
        DrawerLayout drawer = home.findViewById(R.id.filter_drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        View loading = home.findViewById(R.id.filterLoading);
        // The options load after the drawer opens; the wait ends once the loading view is hidden.
        Tabs.idleUntil(() -> !loading.isShown(), 10000);
    }

    /** Taps "search": the drawer slides out and the list reloads. */
    static void closeFilter(MainActivity main, View home) throws InterruptedException {
        home.findViewById(R.id.button_start_search).performClick();
        Tabs.frames(main, 600);
        // After the slide-out, 1.5 seconds of idling let the reloaded list arrive.
        Tabs.idle(1500);
    }

    /** Drags a pin of a slider with the finger from one step to another. */
    static void drag(DoubleThumbSlider slider, View pin, int fromStep, int toStep) {
        // Travel is the width the pin can move within the slider.
        float travel = slider.getWidth() - pin.getWidth();
        // Steps scale linearly onto that travel; for instance 450 px of travel over 90 steps makes
        // 10 steps 50 px.
        float dx = (toStep - fromStep) * travel / slider.getStepCount();
        long t = SystemClock.uptimeMillis();
        // Only the distance dx comes from the steps; the start point is a fixed x and y on the
        // pin.
        float x = 100f;
        pin.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0));
        // The halfway move gives the gesture an intermediate position before it reaches x + dx.
        pin.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, 10f, 0));
        pin.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, 10f, 0));
        pin.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x + dx, 10f, 0));
    }
}
