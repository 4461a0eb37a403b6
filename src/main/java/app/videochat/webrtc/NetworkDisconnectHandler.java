package app.videochat.webrtc;

import b.b.c.a.a_2;

/**
 * Posts args[0] as the call-ending error; args[0] must be a String.
 */
public final class NetworkDisconnectHandler implements a_2 {

    private final CallController callSession;

    public NetworkDisconnectHandler(CallController callSession) {
        this.callSession = callSession;
    }

    @Override
    public void a(Object... args) {
        ((VideoChatViewModel) callSession.listener).showErrorMessage((String) args[0]);
    }
}
