package app.videochat.webrtc;

import b.b.c.a.a_2;

/**
 * Forwards signaling callback arguments unchanged to CallController.created.
 */
public final class SignalingCreatedHandler implements a_2 {

    private final CallController callSession;

    public SignalingCreatedHandler(CallController callSession) {
        this.callSession = callSession;
    }

    @Override
    public void a(Object... args) {
        callSession.created(args);
    }
}
