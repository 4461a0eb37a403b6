package com.mivonia.community.store;

import org.json.JSONObject;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * The other member of a call, written by hand on the stub's protocol (the app's CallController is
 * process-wide, so a second app screen can't run here): its realtime socket, and its signaling
 * socket once it joins the room, which answers as a WebRTC peer (offer or answer, one candidate).
 */
final class CallPeer implements AutoCloseable {
    /**
     * A minimal SDP with one audio and one video section, used for both the offer and the answer.
     */
    private static final String SDP = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
            + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:0\r\na=msid:peer peer-audio\r\n"
            + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:1\r\na=msid:peer peer-video\r\n";
    /** Everything received, as "event payload". */
    final List<String> received = new CopyOnWriteArrayList<>();
    /**
     * The realtime socket, connected in the constructor; the signaling socket exists only between
     * joinRoom and leaveRoom.
     */
    private final Socket realtime;
    private Socket signaling;
    private String room;

    CallPeer(int userId) throws Exception {
        realtime = IO.socket(Backend.BASE, options());
        // "init" is sent on every connect, so a reconnect registers the user id again.
        realtime.on(Socket.EVENT_CONNECT, a -> realtime.emit("init", json("user_id", userId, "user_webrtc", true)));
        for (String event : new String[]{"initcall", "acceptcall", "actionforme", "action"}) {
            // Only these four events are recorded; each for-each pass has its own event variable,
            // so each listener records its own name.
            realtime.on(event, a -> received.add(event + " " + a[0]));
        }
        realtime.connect();
        // The constructor blocks until connected, and fails after 10 s.
        await("connected", () -> realtime.connected());
    }

    void emit(String event, JSONObject data) {
        realtime.emit(event, data);
    }

    /** As the app's emit with an ack, waiting for the ack. */
    Object ask(String event, JSONObject data) throws Exception {
        Object[] ack = new Object[1];
        // An ack with no arguments is stored as "none" so the wait still ends; an ack whose first
        // argument is null leaves the slot null and runs into the 10 s limit.
        realtime.emit(event, data, (io.socket.client.Ack) a -> ack[0] = a.length > 0 ? a[0] : "none");
        await(event + " ack", () -> ack[0] != null);
        return ack[0];
    }

    /** Joins the call's room on the signaling socket, as the other member's call screen does. */
    void joinRoom(String room) throws Exception {
        // The room is set first because send() puts it in every message.
        this.room = room;
        signaling = IO.socket(Backend.BASE + "vchat", options());
        // After joining, the peer announces its media like a call screen does; whichever side
        // receives "got user media" makes the offer.
        signaling.on("joined", a -> send("got user media"));
        signaling.on("full", a -> received.add("full"));
        signaling.on("message", a -> {
            received.add("message " + a[0]);
            // The app announced media, so the peer offers; an offer from the app gets an answer
            // instead. Each reply is followed by one host candidate.
            if ("got user media".equals(a[0])) {
                send(json("type", "offer", "sdp", SDP));
                send(json("type", "candidate", "label", 0, "id", "0", "candidate", "candidate:2 1 udp 2122260223 127.0.0.1 10 typ host"));
            } else if (String.valueOf(a[0]).contains("\"offer\"")) {
                send(json("type", "answer", "sdp", SDP));
                send(json("type", "candidate", "label", 0, "id", "0", "candidate", "candidate:2 1 udp 2122260223 127.0.0.1 10 typ host"));
            }
        });
        signaling.connect();
        // Emitted before the connection is up; the client queues it until connected.
        signaling.emit("create or join", room);
    }

    /** Whether something received contains the text. */
    boolean got(String text) {
        // Substring match on whole "event payload" entries, so the text can hit the event name or
        // any part of the payload.
        for (String r : received) if (r.contains(text)) return true;
        return false;
    }

    /** The room of the last initcall received. */
    String calledRoom() throws Exception {
        await("initcall", () -> got("initcall"));
        // The await guarantees an initcall entry exists, and the list only grows, so this backward
        // scan ends before index -1. substring(9) drops "initcall " (9 characters).
        for (int i = received.size() - 1; ; i--) {
            if (received.get(i).startsWith("initcall ")) return new JSONObject(received.get(i).substring(9)).getString("room");
        }
    }

    void leaveRoom() {
        // Can be called again; a second call finds signaling null and does nothing.
        if (signaling != null) signaling.disconnect();
        signaling = null;
    }

    @Override
    public void close() {
        leaveRoom();
        realtime.disconnect();
    }

    private void send(Object message) {
        // Every signaling message wraps the payload together with the room name.
        signaling.emit("message", json("message", message, "roomName", room));
    }

    static JSONObject json(Object... pairs) {
        try {
            JSONObject json = new JSONObject();
            // Arguments alternate key and value. An odd count or a non-String key throws here and
            // ends as IllegalStateException.
            for (int i = 0; i < pairs.length; i += 2) json.put((String) pairs[i], pairs[i + 1]);
            return json;
        } catch (Exception e) {
            // Wrapped as unchecked so json can be used inside listeners and lambdas.
            throw new IllegalStateException(e);
        }
    }

    private static IO.Options options() {
        IO.Options options = new IO.Options();
        // Each socket gets its own manager and connection, not one reused for the same address, so
        // the two sockets and the app's own sockets stay apart.
        options.forceNew = true;
        // Websocket only, with no polling phase first.
        options.transports = new String[]{"websocket"};
        return options;
    }

    private static void await(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        // A plain 10 s wait polled every 20 ms; it does not run the main looper, so it only waits
        // on the socket's own threads.
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("no " + what);
            Thread.sleep(20);
        }
    }
}
