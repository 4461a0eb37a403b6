package app.videochat.webrtc;

import b.b.c.a.a_2;

/**
 * Forwards signaling callback arguments unchanged to CallController.full.
 */
public final class SignalingFullHandler implements a_2 {

    private final CallController callSession;

    public SignalingFullHandler(CallController callSession) {
        this.callSession = callSession;
    }

    @Override
    public void a(Object... args) {
        callSession.full(args);
    }
}
