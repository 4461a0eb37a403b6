/*
 * Runs a video call between the app, logged in as member 1001, and a CallPeer for member 1002 that
 * speaks the stub's socket events directly. Each test starts the app through StartFlow and pauses
 * the Choreographer once the main screen is up. It then alternates between actions on the app's
 * views and calls on the peer: emit sends an event, ask sends one and returns its acknowledgement,
 * and got checks whether the peer has received some text. talking() waits for the call screen to
 * finish connecting and is shared by the two tests that get that far. After each test the peer and
 * the session are closed, queued work runs and frames are resumed.
 */
package com.mivonia.community.store;

import static com.mivonia.community.store.CallPeer.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.user_chat.UserChatActivity;
import com.mivonia.community.videochat.VideoChatActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.base.viewmodel.BaseActivity3;
import app.core.UserSession;

/** Anna (the app) and Ben (a hand-written peer on the stub's protocol) in a video call. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCallTest {
    /**
     * Member ids of the app's user and the peer; the peer's events carry the app's id in their
     * "to" field.
     */
    private static final int ANNA = 1001, BEN = 1002;
    private static final Duration WAIT = Duration.ofSeconds(20);
    /**
     * Created in start(); talking() and openChatWithBen() follow later activities through it.
     */
    private StartFlow flow;
    private CallPeer ben;

    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void benIsOnlineAndAnnaGrantedCameraAndMicrophone() throws Exception {
        // Granted up front so that starting a call does not stop at a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // A new peer for each test, so events one test received are not seen by the next.
        ben = new CallPeer(BEN);
    }

    @After
    public void close() throws Exception {
        // The peer is closed first, then the session; the idle below lets the work both of them
        // queued run.
        ben.close();
        if (UserSession.current != null) UserSession.current.close();
        // Runs what is still queued (EventBus's main-thread poster stays stuck for the next test otherwise).
        Backend.idle(Duration.ofMillis(300));
        // start() paused frames; this resumes them before the next test launches.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void aCallFromTheChatConnectsBothSidesAndTheHangUpEndsIt() throws Exception {
        UserChatActivity chat = openChatWithBen();
        View start = chat.findViewById(R.id.start_video_chat);
        // The start button shows only after the chat has loaded, so the click waits for it.
        Backend.idleUntil(() -> start.getVisibility() == View.VISIBLE, WAIT);
        start.performClick();

        // The room name comes from the app's outgoing call as the peer received it, so accepting
        // and joining use that same room.
        String room = ben.calledRoom();
        // The peer answers as a callee would: it closes its own dialogs, then sends acceptcall
        // with type accept; ask returns the stub's acknowledgement.
        ben.emit("actionforme", json("to", ANNA, "action", "closeallmodals"));
        assertEquals(true, ben.ask("acceptcall", json("to", ANNA, "room", room, "type", "accept")));
        ben.joinRoom(room);
        // Returns only once talking() has seen the remote stream and the peer's copy of this
        // side's SDP.
        VideoChatActivity screen = talking();

        screen.micButton.performClick();
        // A muted microphone shows as a selected button.
        assertTrue("mic off", screen.micButton.isSelected());
        screen.findViewById(R.id.button_hang_up).performClick();
        assertTrue(screen.isFinishing());
        // Hanging up finishes the screen at once, but the peer learns of it over the socket, hence
        // the poll.
        Backend.idleUntil(() -> ben.got("client disconnected"), WAIT);
        assertFalse(UserSession.current.blockList.isInCall());
    }

    @Test
    public void anIncomingCallRingsWithTheCallBarAndTheNotificationAndIsTakenThere() throws Exception {
        BaseActivity3 main = (BaseActivity3) start();
        // The peer starts the call with a fixed room name, which it joins later.
        assertEquals(true, ben.ask("initcall", json("to", ANNA, "room", "room-ben-anna")));

        ViewGroup bar = main.getSmallCallLayout();
        Backend.idleUntil(() -> bar.getVisibility() == View.VISIBLE, WAIT);
        assertEquals("Ben is calling", ((TextView) bar.findViewById(R.id.text_usercall)).getText().toString());
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 is the ringing one: on the video_call channel, with two actions.
        Notification ringing = shadowOf(notifications).getNotification(0);
        assertEquals("video_call", ringing.getChannelId());
        assertEquals(2, ringing.actions.length);

        bar.findViewById(R.id.accept_call).performClick();
        // Accepting from the bar sends acceptcall with type accept, which the peer sees in the raw
        // JSON text.
        Backend.idleUntil(() -> ben.got("\"type\":\"accept\""), WAIT);
        ben.joinRoom("room-ben-anna");
        VideoChatActivity screen = talking();
        // Once connected, no notification is left.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        ben.leaveRoom();
        // The peer leaving makes the app show a dialog; the poll waits until it is showing before
        // its message is read.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), WAIT);
        assertEquals(screen.getString(R.string.video_chat_client_disconnect_description),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(UserSession.current.blockList.isInCall());
    }

    @Test
    public void aCallDeclinedOrToABusyMemberEndsOnTheCallersSide() throws Exception {
        UserChatActivity chat = openChatWithBen();
        View start = chat.findViewById(R.id.start_video_chat);
        Backend.idleUntil(() -> start.getVisibility() == View.VISIBLE, WAIT);
        start.performClick();
        String room = ben.calledRoom();
        View calling = chat.findViewById(R.id.layout_outgoing_call);
        Backend.idleUntil(() -> calling.getVisibility() == View.VISIBLE, WAIT);

        ben.emit("actionforme", json("to", ANNA, "action", "closeallmodals"));
        // Type deny instead of accept, after which the outgoing-call layout must go away.
        assertEquals(true, ben.ask("acceptcall", json("to", ANNA, "room", room, "type", "deny")));
        Backend.idleUntil(() -> calling.getVisibility() == View.GONE, WAIT);
        assertFalse(UserSession.current.blockList.isInCall());

        // Ben is in a call with someone else now
        ben.emit("iscalling", json("user", 1003, "calling", true));
        // A fixed wait, since nothing on screen reacts to the busy event, so there is no condition
        // to poll before the tap.
        Backend.idle(Duration.ofMillis(300));
        start.performClick();
        // This second tap starts no call; it brings up the busy dialog checked below.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), WAIT);
        assertEquals(chat.getString(R.string.video_chat_user_is_busy_description),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(UserSession.current.blockList.isInCall());
    }

    /** The call screen once the remote stream is added (the loading bar goes), and the peer got this side's SDP and candidate. */
    private VideoChatActivity talking() throws Exception {
        // Waits on the loading bar as well as the activity type, because the bar goes only once
        // the remote stream has arrived.
        VideoChatActivity screen = (VideoChatActivity) flow.followUntil(a -> a instanceof VideoChatActivity
                && ((VideoChatActivity) a).loadingBar.getVisibility() == View.GONE, WAIT);
        assertTrue(screen.callViewModel.remoteStream != null);
        // "v=0" opens an SDP description and "candidate:" begins an ICE candidate line, so
        // together they show the peer received this side's session description and at least one
        // candidate.
        assertTrue(ben.got("v=0") && ben.got("candidate:1"));
        return screen;
    }

    private Activity start() throws Exception {
        StartFlow.storeToken("token-anna");
        flow = new StartFlow();
        flow.launch(LoadBalancingActivity.class);
        Activity main = flow.followUntil(a -> a instanceof MainActivity, WAIT);
        // From here frames come only as the clock moves: the call screens pulse forever, which idle() would follow endlessly.
        ShadowChoreographer.setPaused(true);
        return main;
    }

    private UserChatActivity openChatWithBen() throws Exception {
        Activity main = start();
        // Opens the chat list, whose rows may load later, hence the polling search that follows.
        main.findViewById(R.id.button_chat).performClick();
        // A one-element array because the lambda cannot assign a local variable, yet the button it
        // finds is needed afterwards.
        View[] open = new View[1];
        // Searches each followed activity's whole view tree until a row naming the peer offers its
        // open-chat button.
        flow.followUntil(a -> (open[0] = openChatButton(a.getWindow().getDecorView(), "Ben")) != null, WAIT);
        open[0].performClick();
        return (UserChatActivity) flow.followUntil(a -> a instanceof UserChatActivity, WAIT);
    }

    /** The open-chat button of the chat list row that names the member. */
    private static View openChatButton(View view, String name) {
        // Depth-first: a view is checked by its id before its children are walked.
        if (view.getId() == R.id.button_open_chat) {
            // Climbs from the button to the first ancestor holding a name field, which counts as
            // its row.
            View row = view;
            while (row.findViewById(R.id.user_text_name) == null) row = (View) row.getParent();
            TextView text = row.findViewById(R.id.user_text_name);
            // contentEquals compares with the CharSequence directly; a button whose row names
            // someone else yields null, so the search goes on among later siblings.
            return text != null && name.contentEquals(text.getText()) ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = openChatButton(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
