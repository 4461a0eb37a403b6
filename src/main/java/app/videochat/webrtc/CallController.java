/*
 * Coordinates the socket.io signaling channel for a call through a lazily created shared instance.
 * Socket listeners forward the "created", "joined", "join", "full", "log" and "message" events
 * here. The ready flags those events set decide when the view model is told to start the call.
 * Incoming messages are either plain strings (media-ready and disconnect notices) or JSON objects
 * (session descriptions and ICE candidates) that are handed to the view model. Outgoing data is
 * wrapped with the room name and emitted as a "message" event.
 */
package app.videochat.webrtc;

import com.mivonia.community.videochat.VideoChatActivity;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

public class CallController {

    /**
     * Shared by the socket listeners, the SDP observers and the view model through getInstance, so
     * all of them see the same flags and socket.
     */
    public static CallController instance;

    public io.socket.client.Socket signalingClient;

    /**
     * Declared as the marker interface, but every handler that uses it casts it to
     * VideoChatViewModel, so it must hold one.
     */
    public SignalingListener listener;

    /**
     * Sent with every outgoing message so the server can route it to the right room.
     */
    public String roomName = null;
    public boolean localMediaReady = false;
    public boolean remoteMediaReady = false;
    /**
     * Set by VideoChatViewModel.startCall once the peer connection exists; until then, answers and
     * candidates are ignored in message().
     */
    public boolean peerCreated = false;

    public static CallController getInstance() {
        if (instance == null) {
            instance = new CallController();
        }
        return instance;
    }

    void log(Object[] args) {
        Arrays.toString(args);
    }

    /**
     * Handles the "created" event by marking the remote side ready. If local video is already
     * ready, it also tells the other side "got user media", which makes that side's message() call
     * startCall.
     */
    void created(Object... args) {

        Arrays.toString(args);

        remoteMediaReady = true;
        if (((VideoChatViewModel) listener).videoReady) {
            getInstance().sendMessage("got user media");
        }
    }

    /**
     * Handles the "joined" event by marking local media ready, and announces "got user media"
     * under the same videoReady condition as created().
     */
    void joined(Object... args) {

        Arrays.toString(args);

        localMediaReady = true;
        if (((VideoChatViewModel) listener).videoReady) {
            getInstance().sendMessage("got user media");
        }
    }

    /**
     * Handles the "join" event by marking local media ready without sending anything.
     */
    void join(Object... args) {

        Arrays.toString(args);

        localMediaReady = true;
    }

    void full(Object... args) {

        Arrays.toString(args);

    }

    /**
     * Routes one incoming "message" event by the runtime type of its first argument. Example: the
     * string "got user media" starts the call, while a JSON object {"type":"answer",...} reaches
     * handleAnswer only after peerCreated is true. Offers are accepted even before that, because
     * handleOffer builds the peer connection itself when needed. Types that match neither branch
     * are dropped.
     */
    void message(Object[] args) {

        String log = "message call() called with: args = [" + args + "]";

        if (args[0] instanceof String) {

            String received = "String received :: " + args[0];

            String message = (String) args[0];
            if (message.equalsIgnoreCase("got user media")) {
                ((VideoChatViewModel) listener).startCall();
            } else if (message.equalsIgnoreCase("network disconnect") || message.equalsIgnoreCase("client disconnected")) {
                VideoChatActivity videoChatActivity = ((VideoChatViewModel) listener).activity;
                // The disconnect text is passed on unchanged, so EndCallRunnable can pick its
                // matching title and message.
                videoChatActivity.runOnUiThread(new ShowErrorRunnable((VideoChatViewModel) listener, message));
            } else if (message.equalsIgnoreCase("no-mic-no-vid")) {
                VideoChatViewModel videoCall = (VideoChatViewModel) listener;
                videoCall.activity.runOnUiThread(new ShowConnectFailedDialog(videoCall));
            }
        } else if (args[0] instanceof JSONObject) {

            try {
                JSONObject json = (JSONObject) args[0];
                json.toString();
                // A JSON object with no "type" key throws here and is dropped by the catch below.
                String type = json.getString("type");
                if (type.equalsIgnoreCase("offer")) {
                    ((VideoChatViewModel) listener).handleOffer(json);
                } else if (type.equalsIgnoreCase("answer") && peerCreated) {
                    ((VideoChatViewModel) listener).handleAnswer(json);
                } else if (type.equalsIgnoreCase("candidate") && peerCreated) {
                    ((VideoChatViewModel) listener).handleCandidate(json);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Emits {"message": message, "roomName": roomName} on the "message" event, where message is
     * plain text.
     */
    public void sendMessage(String message) {
        try {
            JSONObject json = new JSONObject();
            json.put("message", message);
            json.put("roomName", roomName);
            signalingClient.emit("message", json);
        } catch (JSONException e) {
            e.getLocalizedMessage();
            e.printStackTrace();
        }
    }

    /**
     * Same envelope as sendMessage, but the "message" value is a nested JSON object, which arrives
     * at the other side's message() as a JSONObject.
     */
    public void sendJson(JSONObject message) {
        message.toString();
        try {
            JSONObject json = new JSONObject();
            json.put("message", message);
            json.put("roomName", roomName);
            signalingClient.emit("message", json);
        } catch (JSONException e) {
            e.getLocalizedMessage();
            e.printStackTrace();
        }
    }

    /**
     * Converts a local SDP into {"type": canonical form such as "offer" or "answer", "sdp": text},
     * which is the shape message() and handleAnswer expect on the receiving side.
     */
    public void sendSessionDescription(SessionDescription message) {

        String log = "emitMessage() called with: SessionDescription message = " + message;

        try {
            JSONObject sdp = new JSONObject();
            sdp.put("type", message.type.canonicalForm());
            sdp.put("sdp", message.description);
            sendJson(sdp);
        } catch (JSONException e) {
            e.getLocalizedMessage();
            e.printStackTrace();
        }
    }

    /**
     * Declares no methods; callbacks reach the view model only by casting the listener.
     */
    public interface SignalingListener {
    }
}
