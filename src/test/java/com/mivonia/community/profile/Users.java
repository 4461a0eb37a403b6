package com.mivonia.community.profile;


import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.user_profile.UserProfileActivity;

import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.core.UserSession;

/** What a member does in these tests: start the app with a stored login, tap views, wait for the stub. */
final class Users {
    private Users() {}

    /** The app's start with a stored login, up to the main screen. */
    static MainActivity start(StartFlow flow, String token) throws InterruptedException {
        // animations run when drawn, as on a phone: the chat's infinite call pulse sits on a hidden layout
        ShadowView.setUseRealViewAnimations(true);
        StartFlow.storeToken(token);
        flow.launch(LoadBalancingActivity.class);
        // Casts without checking: followUntil waits up to 20 s and returns only once the predicate
        // holds, so the result is a MainActivity.
        return (MainActivity) flow.followUntil(a -> a instanceof MainActivity, Duration.ofSeconds(20));
    }

    /** Taps the member's card on the Home tab and waits for the profile to load. */
    static UserProfileActivity openProfileFromHome(StartFlow flow, MainActivity main, String name) throws InterruptedException {
        // The Home list fills from the stub, so cardOf yields null until the member's row is
        // bound; waitFor keeps asking for up to 15 s.
        View avatar = waitFor(() -> cardOf(main.getWindow().getDecorView(), name), 15000);
        avatar.performClick();
        UserProfileActivity profile = (UserProfileActivity) follow(flow, a -> a instanceof UserProfileActivity);
        // A profile that finishes itself may never clear its loading flag, so finishing also ends
        // the wait and the caller must check which happened.
        waitUntil(() -> !profile.viewModel.getLoading().getValue() || profile.isFinishing(), 10000);
        return profile;
    }

    static Activity follow(StartFlow flow, Predicate<Activity> done) throws InterruptedException {
        return flow.followUntil(done, Duration.ofSeconds(15));
    }

    /** Whether a shown text view under root reads exactly this text. */
    static boolean shows(View root, String text) {
        // A hidden view hides its whole subtree, so the search stops there instead of matching
        // text the user cannot see.
        if (!root.isShown()) return false;
        // Exact match, not contains; contentEquals also compares styled CharSequence text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The row at this position of a list, laid out as the list scrolls to it. */
    static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        // scrollToPosition only requests the scroll, and no frames are drawn here, so an explicit
        // measure and layout at a fixed 1080x1920 screen binds the row.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Null if the row still was not bound after this layout.
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The avatar button of the card that shows this name, scrolling the member list to it. */
    static View cardOf(View root, String name) {
        View row = row(root, name);
        return row == null ? null : row.findViewById(R.id.user_avatar_button);
    }

    /** The shown list row whose name (text_user_name or text_username) reads this name. */
    static View row(View root, String name) {
        if (!root.isShown()) return null;
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            // A list without an adapter has no rows to search.
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = holderAt(list, i);
                if (holder == null) continue;
                // Either id can name the row, depending on the row layout the list uses.
                for (int id : new int[] {R.id.text_user_name, R.id.text_username}) {
                    TextView text = holder.itemView.findViewById(id);
                    if (text != null && name.contentEquals(text.getText())) return holder.itemView;
                }
            }
        }
        // A RecyclerView is also a ViewGroup, so when no adapter row matched, its bound children
        // are searched again here.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = row(group.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T> T waitFor(java.util.function.Supplier<T> what, long ms) throws InterruptedException {
        return StartFlow.waitFor(what, ms);
    }

    static void waitUntil(BooleanSupplier condition, long ms) throws InterruptedException {
        StartFlow.idleUntil(condition, ms);
    }

    /** Runs the main looper while the stub answers. */
    static void idle(long ms) throws InterruptedException {
        StartFlow.idle(ms);
    }

    /** Logs a seeded member in at the stub (password "member") and returns the token. */
    static String login(String name) throws Exception {
        return StubServer.post("homeapi/userLoginApp", "email", name.toLowerCase() + "@example.com", "password", "member")
                .getJSONObject("data").getString("auth");
    }

    /** The pseudonyms of a list the stub returns for this member (e.g. appapi/blockedUser). */
    static String names(String path, String token) throws Exception {
        org.json.JSONArray rows = StubServer.post(path, "auth", token, "start", "0").getJSONArray("data");
        StringBuilder out = new StringBuilder();
        // Comma-joined without spaces, e.g. "Ben,Carl"; an empty list gives "".
        for (int i = 0; i < rows.length(); i++) out.append(i == 0 ? "" : ",").append(rows.getJSONObject(i).getString("pseudonym"));
        return out.toString();
    }

    static void closeSession() {
        if (UserSession.current != null) UserSession.current.close();
    }
}
