package app.videochat.webrtc;

import b.b.c.a.a_2;

/**
 * Forwards signaling callback arguments unchanged to CallController.log.
 */
public final class SignalingLogHandler implements a_2 {

    private final CallController callSession;

    public SignalingLogHandler(CallController callSession) {
        this.callSession = callSession;
    }

    @Override
    public void a(Object... args) {
        callSession.log(args);
    }
}
