package app.videochat.webrtc;

import b.b.c.a.a_2;

/**
 * Forwards signaling callback arguments unchanged to CallController.message.
 */
public final class SignalingMessageHandler implements a_2 {

    private final CallController callSession;

    public SignalingMessageHandler(CallController callSession) {
        this.callSession = callSession;
    }

    @Override
    public void a(Object... args) {
        callSession.message(args);
    }
}
