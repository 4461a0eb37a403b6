package com.mivonia.community.chat;


import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.user_chat.UserChatActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import app.core.UserSession;
import io.socket.client.IO;

/** What the two chat members do in these tests: the app's start, taps, the stub's answers, the other member's socket. */
final class Chat {
    /**
     * The user ids the tests pair with "token-anna" and "token-ben". Socket events addressed with
     * to:1001 or to:1002 use these same numbers.
     */
    static final int ANNA = 1001, BEN = 1002;

    private Chat() {}

    /** A fresh stub (its data reseeded) for each test, since the tests change messages. */
    static StubServer freshStub() throws Exception {
        StubServer server = new StubServer();
        server.start();
        return server;
    }

    static void stop(StubServer server) throws InterruptedException {
        // The session socket is closed first, so that the idle below also delivers whatever that
        // socket posted while closing.
        if (UserSession.current != null) UserSession.current.close();
        // Delivers what the closed socket still posted: Robolectric clears the main looper between tests, and
        // EventBus's main-thread poster, shared by the whole JVM, would stay stuck on a dropped message.
        idle(300);
        // Activities stay registered on the JVM-wide EventBus unless they are taken off here.
        // Otherwise the next test's events would still reach activities of a finished test.
        for (Activity a : opened) {
            if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
        }
        opened.clear();
        // The flag is static, so start() turning it on would leak into the next test if it were
        // not reset here.
        ShadowView.setUseRealViewAnimations(false);
        // The server is stopped last, after the socket is closed and the looper has drained.
        server.stop();
    }

    /** The app's start with a stored login, up to the main screen. */
    static MainActivity start(StartFlow flow, String token) throws InterruptedException {
        // Animations run when drawn, as on a phone: the chat's call pulse (infinite, on a hidden layout) never runs.
        ShadowView.setUseRealViewAnimations(true);
        // This records every activity created from now on, including those the flow passes before
        // MainActivity. stop() clears the list.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { opened.add(a); }
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {}
        });
        StartFlow.storeToken(token);
        flow.launch(LoadBalancingActivity.class);
        // The flow is followed across its screens until the main screen appears, or for up to 20
        // seconds.
        MainActivity main = (MainActivity) flow.followUntil(a -> a instanceof MainActivity, Duration.ofSeconds(20));
        // as a member who looks at the screen a moment: the realtime socket has connected
        waitUntil(() -> online(UserSession.current.userId), 10000);
        return main;
    }

    /** The activities the tests' starts created; stop() takes them off the JVM-wide EventBus. */
    private static final List<Activity> opened = new CopyOnWriteArrayList<>();

    /** Taps the chat tab, then the conversation with this name; returns the chat once its messages show. */
    static UserChatActivity openChat(StartFlow flow, MainActivity main, String name) throws InterruptedException {
        main.findViewById(R.id.button_chat).performClick();
        // The list fills asynchronously. rowOf returns null until the row is bound, so waitFor
        // keeps polling.
        View row = waitFor(() -> rowOf(main, name), 15000);
        row.findViewById(R.id.button_open_chat).performClick();
        UserChatActivity chat = (UserChatActivity) flow.followUntil(a -> a instanceof UserChatActivity, Duration.ofSeconds(15));
        // The loading indicator hides once the first page of messages has arrived.
        waitUntil(() -> chat.findViewById(R.id.loading).getVisibility() != View.VISIBLE, 15000);
        return chat;
    }

    /** The conversation row that shows this name in the chat list, laid out as on a phone. */
    static View rowOf(Activity activity, String name) {
        // find() matches only shown views, so a list on a hidden tab is skipped. Before its
        // adapter is set, the list has no rows.
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class, R.id.recyclerView);
        if (list == null || list.getAdapter() == null) return null;
        // Robolectric gives the views no size of their own. Measuring and laying out at 1080 x
        // 1920 makes the RecyclerView bind and attach its rows, so getChildAt sees them. Only rows
        // that fit this height are children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a name view, such as headers, are passed over.
            TextView text = list.getChildAt(i).findViewById(R.id.user_text_name);
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** The texts shown anywhere on this activity's screen. */
    static List<String> screenTexts(Activity activity) {
        List<String> texts = new CopyOnWriteArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Whether the stub counts this member as online (its realtime socket is registered). */
    static boolean online(int id) {
        try {
            // The stub is always asked with Ben's token, whatever the id. Checked exceptions
            // become AssertionError so this can run inside a BooleanSupplier.
            return stub("getOnlineUser", "token-ben", "users", String.valueOf(id)).getString("data").equals(String.valueOf(id));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts the chat's message list shows, newest first, laid out as on a phone. */
    static List<String> shownTexts(UserChatActivity chat) {
        // The list is laid out for the same reason as in rowOf: it attaches the rows that
        // collectTexts then walks.
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new CopyOnWriteArrayList<>();
        collectTexts(list, texts);
        return texts;
    }

    private static void collectTexts(View v, List<String> out) {
        // A GONE or INVISIBLE view is skipped together with everything under it. Empty texts are
        // left out too.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type, int id) {
        // A view matches only when it is shown, meaning it and all its ancestors are visible and
        // attached. The first match wins, in depth-first order.
        if (type.isInstance(root) && root.getId() == id && root.isShown()) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T> T waitFor(Supplier<T> what, long ms) throws InterruptedException {
        return StartFlow.waitFor(what, ms);
    }

    static void waitUntil(BooleanSupplier condition, long ms) throws InterruptedException {
        StartFlow.idleUntil(condition, ms);
    }

    /** Runs the main looper while the stub and the socket answer. */
    static void idle(long ms) throws InterruptedException {
        StartFlow.idle(ms);
    }

    /** Asks the stub's REST API as the member with this token. */
    static JSONObject stub(String endpoint, String token, String... fields) throws Exception {
        return StubServer.ask(endpoint, token, fields);
    }

    /** The rdid of the chat partner with this id, as the stub lists it in the conversations of the member with this token. */
    static String rdidOf(String token, int id) throws Exception {
        // Only the first page of 15 conversations is searched. A partner listed beyond it ends in
        // AssertionError.
        org.json.JSONArray rows = stub("messagesGetMessagesPagi", token, "page", "0", "pagesize", "15").getJSONArray("data");
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getInt("user_id") == id) return rows.getJSONObject(i).getString("rdid");
        }
        throw new AssertionError("no conversation with " + id);
    }

    /** The messages between the member with this token and the partner, newest first, as the stub keeps them. */
    static org.json.JSONArray messages(String token, int partner) throws Exception {
        // This reads at most 100 messages. Index 0 is the newest.
        return stub("messagesGetMessagesByUser", token, "userid", String.valueOf(partner), "page", "0", "pagesize", "100").getJSONArray("data");
    }

    /** Sends a message as the member with this token through the stub's REST API; returns its id. */
    static int send(String token, int to, String msg, String type) throws Exception {
        return stub("messagesSetMessage", token, "user", String.valueOf(to), "msg", msg, "msgtype", type).getJSONObject("data").getInt("id");
    }

    /** Uploads a small picture to the chat as the member with this token and sends it; returns the message id. */
    static int sendPicture(String token, int to) throws Exception {
        String png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
        // The stub stores the upload and answers with a file name. That file name is what goes out
        // as the pic message.
        String file = stub("addPictureToChat", token, "user", String.valueOf(to), "image", png).getJSONObject("data").getString("data");
        return send(token, to, file, "pic");
    }

    /** Taps the right-hand (yes) button of the dialog showing now. */
    static void confirm() {
        // This is null if no dialog was ever shown, and then the click fails.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_right).performClick();
    }

    /** The other member, on the stub's realtime socket as the web app would be; keeps what it receives. */
    static final class Member implements AutoCloseable {
        final int id;
        final io.socket.client.Socket socket;
        final List<String> received = new CopyOnWriteArrayList<>();

        Member(int id) throws Exception {
            this.id = id;
            IO.Options options = new IO.Options();
            // With forceNew, each Member gets its own connection instead of a shared manager. That
            // lets two sockets, even with the same id, be open at once.
            options.forceNew = true;
            // The socket uses the websocket transport only, with no polling first.
            options.transports = new String[] {"websocket"};
            socket = IO.socket("http://127.0.0.1:" + StubServer.PORT, options);
            for (String event : new String[] {"chat", "typing", "action", "deletemsg"}) {
                // Each event is kept as "name payload", which await() matches by prefix.
                socket.on(event, args -> received.add(event + " " + args[0]));
            }
            socket.on("connect", args -> {
                try {
                    // init is sent on every connect, reconnects included, so the stub always knows
                    // this socket's member id.
                    socket.emit("init", new JSONObject().put("user_id", id).put("user_picture", ""));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            java.util.concurrent.CountDownLatch connected = new java.util.concurrent.CountDownLatch(1);
            // The latch is registered before connect() so the first connect event cannot be
            // missed.
            socket.once("connect", args -> connected.countDown());
            socket.connect();
            if (!connected.await(10, java.util.concurrent.TimeUnit.SECONDS)) throw new AssertionError("socket not connected");
            Thread.sleep(200); // the stub registers the member on init
        }

        void emit(String event, String json) throws Exception {
            socket.emit(event, new JSONObject(json));
        }

        /** Waits until an event starting with this text arrived (the main looper runs meanwhile). */
        String await(String prefix) throws InterruptedException {
            // The list is never cleared, so an event received earlier that matches the prefix also
            // satisfies a later call.
            return waitFor(() -> received.stream().filter(e -> e.startsWith(prefix)).findFirst().orElse(null), 10000);
        }

        @Override
        public void close() {
            socket.disconnect();
            socket.close();
        }
    }
}
