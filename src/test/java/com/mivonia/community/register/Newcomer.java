package com.mivonia.community.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.login.LoginActivity;
import com.mivonia.community.activity.register_email.RegisterEmailActivity;
import com.mivonia.community.activity.search_city.SearchCityActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.core.UserSession;

/**
 * What a newcomer does in these tests: start the app, follow the screens it opens (results of
 * screens started for a result go back as Android gives them), tap and type, wait for the stub.
 */
final class Newcomer {
    /**
     * Links built on this base URL must match the app's intent filters for openLink to resolve
     * them.
     */
    static final String STUB = "http://127.0.0.1:8089/";
    /**
     * Static, so startStub and stopAll work on the one server every Newcomer uses.
     */
    private static final StubServer stub = new StubServer();

    /**
     * Screens in the order they opened; the last one is always current().
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The intent each screen started for a result was started with, for handing its result back. */
    private final Map<Activity, Intent> startedForResult = new HashMap<>();

    /** The stub backend, reseeded for each test. */
    static void startStub() throws IOException, InterruptedException {
        stub.start();
    }

    /** Closes what a test opened: the session, a Facebook sign-in, the stub. */
    static void stopAll() throws InterruptedException {
        // Clears the session and any Facebook state, so the next test starts again with no stored
        // login.
        if (UserSession.current != null) UserSession.current.close();
        LoginManager.getInstance().logOut();
        // Drops a sign-in queued with signInNextWith, so it cannot carry over into the next test.
        LoginManager.getInstance().signInNextWith(null);
        stub.stop();
    }

    /** The app's start with no stored login, up to the login screen. */
    LoginActivity start() throws InterruptedException {
        // The app's first screen; from it, follow runs until the login screen shows.
        screens.add(Robolectric.buildActivity(LoadBalancingActivity.class).setup());
        return (LoginActivity) follow(a -> a instanceof LoginActivity);
    }

    /** Opens a screen as the system would for this intent (e.g. a link tapped in a mail). */
    Activity open(Intent intent) throws InterruptedException {
        screens.add(Robolectric.buildActivity(screenClass(intent), intent).setup());
        return current();
    }

    /** Taps a link (e.g. in a mail): the system opens the screen whose intent filter takes it. */
    Activity openLink(String url) throws InterruptedException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Null when no intent filter takes the link, which fails the test here.
        ResolveInfo taker = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        if (taker == null) throw new AssertionError("no screen takes " + url);
        // The component is set explicitly because screenClass needs it to build the screen.
        return open(link.setComponent(new ComponentName(taker.activityInfo.packageName, taker.activityInfo.name)));
    }

    Activity current() {
        return screens.getLast().get();
    }

    /** Runs the main looper (and the stub's answers) until a screen that matches shows. */
    Activity follow(Predicate<Activity> done) throws InterruptedException {
        // Gives up after 20 s with the screen it is stuck on.
        long end = System.currentTimeMillis() + 20000;
        while (!done.test(current())) {
            if (System.currentTimeMillis() > end) throw new AssertionError("still on " + current().getClass().getSimpleName());
            // Runs posted and delayed main-thread work, including the handling of stub answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The screen's start is consumed here and from the application below; otherwise a
            // later getNextStartedActivity, as in the Facebook test, would still see screens
            // already followed.
            ShadowActivity.IntentForResult next = shadowOf(current()).getNextStartedActivityForResult();
            if (next != null) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                Activity from = current();
                ActivityController<? extends Activity> opened = Robolectric.buildActivity(screenClass(next.intent), next.intent);
                screens.add(opened);
                // Plain starts carry a negative request code and get no result back. The key is
                // the same instance that setup() goes on to create.
                if (next.requestCode >= 0) startedForResult.put(opened.get(), next.intent);
                // Registered before setup(), so a screen that finishes while starting up still
                // hands back its result.
                opened.setup();
            } else if (current().isFinishing() && screens.size() > 1) {
                Activity finished = screens.removeLast().get();
                Intent request = startedForResult.remove(finished);
                if (request != null) {
                    ShadowActivity result = shadowOf(finished);
                    // Hands the result back the way Android calls onActivityResult on the screen
                    // below.
                    shadowOf(current()).receiveResult(request, result.getResultCode(), result.getResultIntent());
                }
            } else {
                // Nothing changed this round; this gives the stub's threads time to answer.
                Thread.sleep(20);
            }
        }
        return current();
    }

    /** Taps the view with this id on the current screen, then follows until a screen that matches shows. */
    Activity tap(int id, Predicate<Activity> then) throws InterruptedException {
        tap(id);
        return follow(then);
    }

    void tap(int id) {
        View view = current().findViewById(id);
        if (view == null) throw new AssertionError("no such view on " + current().getClass().getSimpleName());
        view.performClick();
    }

    void type(int id, String text) {
        ((TextView) current().findViewById(id)).setText(text);
    }

    String text(int id) {
        return ((TextView) current().findViewById(id)).getText().toString();
    }

    boolean shown(int id) {
        return current().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** From the login screen to the e-mail form: "register", then "with e-mail". */
    RegisterEmailActivity openEmailForm() throws InterruptedException {
        // Matched by name because the type screen is not imported here.
        tap(R.id.button_register, a -> a.getClass().getSimpleName().equals("RegisterTypeActivity"));
        return (RegisterEmailActivity) tap(R.id.button_register_email, a -> a instanceof RegisterEmailActivity);
    }

    /** On the e-mail form: opens the city search, types the text and taps the first result. */
    void pickCity(String typed) throws InterruptedException {
        SearchCityActivity search = (SearchCityActivity) tap(R.id.city_selection, a -> a instanceof SearchCityActivity);
        // Typing before the initial loading ends could be overwritten when the list loads.
        waitUntil(() -> search.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        type(R.id.input_search, typed);
        ViewGroup list = search.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.button_result).performClick();
        // Picking a result closes the search, and follow pops back to the form.
        follow(a -> a instanceof RegisterEmailActivity);
    }

    /** On the e-mail form: taps the birthday and sets this date in the picker (month 1-12). */
    void pickBirthday(int year, int month, int day) {
        tap(R.id.birthday_selection);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker counts months 0-11, so March is passed as 2.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Lets the app run for a while (to see that nothing more happens). */
    static void idle(long ms) throws InterruptedException {
        StartFlow.idle(ms);
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        StartFlow.idleUntil(condition, 15000);
    }

    /** What the stub answers to a login with these credentials: the session, or the error code. */
    static String loginAnswer(String user, String password) throws Exception {
        JSONObject answer = StubServer.post("homeapi/userLoginApp", "email", user, "password", password, "lang", "en", "device", "Android");
        // On an error the "data" field holds the error code; any success is reported as "session".
        return answer.getBoolean("error") ? answer.getString("data") : "session";
    }

    static void assertScreen(Class<? extends Activity> expected, Activity shown) {
        assertEquals(expected, shown.getClass());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(Intent intent) {
        try {
            // Needs an explicit component; implicit intents must be resolved first, as openLink
            // does.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
