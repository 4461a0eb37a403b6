package app.videochat.webrtc;

import b.b.c.a.a_2;

/**
 * Forwards signaling callback arguments unchanged to CallController.join.
 */
public final class SignalingJoinHandler implements a_2 {

    private final CallController callSession;

    public SignalingJoinHandler(CallController callSession) {
        this.callSession = callSession;
    }

    @Override
    public void a(Object... args) {
        callSession.join(args);
    }
}
