package app.videochat.webrtc;

import b.b.c.a.a_2;

/**
 * Forwards signaling callback arguments unchanged to CallController.joined.
 */
public final class SignalingJoinedHandler implements a_2 {

    private final CallController callSession;

    public SignalingJoinedHandler(CallController callSession) {
        this.callSession = callSession;
    }

    @Override
    public void a(Object... args) {
        callSession.joined(args);
    }
}
