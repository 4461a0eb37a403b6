package com.mivonia.community.questions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.R;
import com.mivonia.community.StubServer;
import com.mivonia.community.StartFlow;
import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.compound.SpinnerDropdown;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import app.core.UserSession;

/** What a member does in these tests: start the app with a stored login, tap views, wait for the stub. */
final class Member {
    private Member() {}

    /**
     * One stub shared by every test in this package; each test starts and stops it.
     */
    private static final StubServer stub = new StubServer();

    /** A fresh stub backend (seeded data) on 127.0.0.1:8089. */
    static void startStub() throws IOException, InterruptedException {
        stub.start();
    }

    /** Ends the session the test opened and the stub, and waits until the port is free again. */
    static void stopStub() throws InterruptedException {
        // The session is closed before the stub stops.
        if (UserSession.current != null) UserSession.current.close();
        stub.stop();
    }

    /** The app's start with a stored login, up to the main screen. */
    static MainActivity start(StartFlow flow, String token) throws InterruptedException {
        // A second start in the same test begins without the first session.
        if (UserSession.current != null) UserSession.current.close();
        StartFlow.storeToken(token);
        flow.launch(LoadBalancingActivity.class);
        return (MainActivity) flow.followUntil(a -> a instanceof MainActivity, Duration.ofSeconds(20));
    }

    /** Opens the drawer (the burger button) and taps the item with this label (the buttons MainActivity builds with MainNavigation). */
    static void drawer(MainActivity main, int label) throws InterruptedException {
        // Taps the burger as a user would.
        tap(main.findViewById(R.id.profile_button));
        // The drawer slides open by frames Robolectric does not draw: its end state, at once.
        main.drawerLayout.openDrawer(android.view.Gravity.START, false);
        // Lets the looper handle the open state before the buttons are read.
        idle(100);
        ViewGroup buttons = main.findViewById(R.id.nav_view).findViewById(R.id.layout_nav_buttons);
        String text = main.getString(label);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Every child of the button layout is expected to hold a nav_button.
            TextView button = buttons.getChildAt(i).findViewById(R.id.nav_button);
            if (text.contentEquals(button.getText())) {
                tap(button);
                return;
            }
        }
        throw new AssertionError("no drawer item " + text);
    }

    static Activity follow(StartFlow flow, Class<? extends Activity> screen) throws InterruptedException {
        return flow.followUntil(screen::isInstance, Duration.ofSeconds(15));
    }

    /** Builds the screen the activity started for a result last, for the test to act on. */
    static <A extends Activity> A openForResult(Activity from, Class<A> screen) {
        // Peeked, not taken, so answer or returnResult can still take the same request later.
        Intent started = shadowOf(from).peekNextStartedActivityForResult().intent;
        // An implicit intent has no component and fails here too.
        if (started.getComponent() == null || !screen.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("started " + started);
        }
        // setup runs the screen through create, start and resume.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    static void returnResult(Activity from, Activity finished) {
        answer(from, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Answers the screen (the app's own or a system one, as the picker) the activity started for a result last. */
    static void answer(Activity from, int resultCode, Intent data) {
        // Taking it removes the request from the activity's list, so the next call sees the one
        // before it.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        // Taken off the list of started screens too, which StartFlow follows.
        if (shadowOf(from.getApplication()).peekNextStartedActivity() == request) shadowOf(from.getApplication()).getNextStartedActivity();
        shadowOf(from).receiveResult(request, resultCode, data);
    }

    /** A user's tap: only on a view that shows and is enabled. */
    static void tap(View view) {
        // Fails the test instead of clicking a view a user could not reach.
        if (view == null || !view.isShown() || !view.isEnabled()) {
            StringBuilder why = new StringBuilder("cannot tap " + view);
            // Walks up the parents to name each one that is not visible; the loop ends at the
            // root, whose parent is not a View.
            for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
                if (((View) v).getVisibility() != View.VISIBLE) why.append(" hidden: ").append(v);
            }
            throw new AssertionError(why);
        }
        view.performClick();
    }

    /** Opens the dropdown and taps the option with this text. */
    static void pick(SpinnerDropdown spinner, String option) {
        tap(spinner.dropdownLayout);
        View entry = findText(spinner.dialog.getWindow().getDecorView(), option);
        if (entry == null) throw new AssertionError("no option " + option);
        while (entry.getId() != R.id.layout_entry) entry = (View) entry.getParent();
        tap(entry);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The row of a list that shows this text, laid out as the screen shows it; null if none yet. */
    static View row(View root, String text) {
        // A list is searched row by row and returns null without looking at its children or
        // whether it is shown.
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                // findText matches substrings, so "Ben" also matches a row reading "Benjamin".
                if (holder != null && findText(holder.itemView, text) != null) return holder.itemView;
            }
            return null;
        }
        if (root instanceof ViewGroup && root.isShown()) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = row(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The child of a plain container that shows this text; null if none. */
    static View child(View container, String text) {
        // The container must be a ViewGroup; only its direct children are returned.
        ViewGroup group = (ViewGroup) container;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (findText(group.getChildAt(i), text) != null) return group.getChildAt(i);
        }
        return null;
    }

    /** The shown TextView under root whose text contains this text. */
    static TextView findText(View root, String text) {
        // Contains, not equals: a shown text that merely includes the text counts.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T> T waitFor(Supplier<T> what) throws InterruptedException {
        return StartFlow.waitFor(what, 10000);
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Null tells waitFor to keep waiting; true ends it.
        waitFor(() -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    /** Runs the main looper while the stub answers. */
    static void idle(long ms) throws InterruptedException {
        StartFlow.idle(ms);
    }

    /** Asks the stub over HTTP, as the member with this token. */
    static JSONObject stub(String endpoint, String token, String... fields) throws IOException, org.json.JSONException {
        return StubServer.ask(endpoint, token, fields);
    }
}
