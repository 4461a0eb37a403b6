/*
 * Socket event handler that passes the first event argument, cast to String, to the view model's
 * showErrorMessage, which ends the call.
 */
package app.videochat.webrtc;

import io.socket.emitter.Emitter.Listener;

public final class NetworkDisconnectHandler implements Listener {

    private final CallController callSession;

    public NetworkDisconnectHandler(CallController callSession) {
        this.callSession = callSession;
    }

    @Override
    public void call(Object... args) {
        ((VideoChatViewModel) callSession.listener).showErrorMessage((String) args[0]);
    }
}
