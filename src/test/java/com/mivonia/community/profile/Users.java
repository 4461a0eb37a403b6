package com.mivonia.community.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.user_profile.UserProfileActivity;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.core.UserSession;

/** What a member does in these tests: start the app with a stored login, tap views, wait for the stub. */
final class Users {
    private Users() {}

    /** The app's start with a stored login, up to the main screen. */
    static MainActivity start(StartFlow flow, String token) throws InterruptedException {
        StartFlow.storeToken(token);
        flow.launch(LoadBalancingActivity.class);
        return (MainActivity) flow.followUntil(a -> a instanceof MainActivity, Duration.ofSeconds(20));
    }

    /** Taps the member's card on the Home tab and waits for the profile to load. */
    static UserProfileActivity openProfileFromHome(StartFlow flow, MainActivity main, String name) throws InterruptedException {
        View avatar = waitFor(() -> cardOf(main.getWindow().getDecorView(), name), 15000);
        avatar.performClick();
        UserProfileActivity profile = (UserProfileActivity) follow(flow, a -> a instanceof UserProfileActivity);
        waitUntil(() -> !profile.viewModel.getLoading().getValue() || profile.isFinishing(), 10000);
        return profile;
    }

    static Activity follow(StartFlow flow, Predicate<Activity> done) throws InterruptedException {
        return flow.followUntil(done, Duration.ofSeconds(15));
    }

    /** The avatar button of the card that shows this name, scrolling the member list to it. */
    static View cardOf(View root, String name) {
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder == null) continue;
                TextView text = holder.itemView.findViewById(R.id.text_user_name);
                if (text != null && name.contentEquals(text.getText())) return holder.itemView.findViewById(R.id.user_avatar_button);
            }
        }
        if (root instanceof ViewGroup && root.isShown()) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = cardOf(group.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T> T waitFor(java.util.function.Supplier<T> what, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        T value;
        while ((value = what.get()) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not shown in time");
            idle(100);
        }
        return value;
    }

    static void waitUntil(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            idle(100);
        }
    }

    /** Runs the main looper while the stub answers. */
    static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Asks the stub over HTTP, as the member with this token. */
    static JSONObject stub(String endpoint, String token, String... fields) throws Exception {
        StringBuilder body = new StringBuilder("auth=" + URLEncoder.encode(token, "UTF-8"));
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/appapi/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static void closeSession() {
        if (UserSession.current != null) UserSession.current.close();
    }

    static void dump(View v, String indent) {
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = "#" + v.getId(); }
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + text + (v.getVisibility() == View.VISIBLE ? "" : " vis=" + v.getVisibility()));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
