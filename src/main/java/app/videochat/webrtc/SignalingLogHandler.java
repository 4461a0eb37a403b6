/*
 * socket.io listener for the "log" event that passes all of its arguments to CallController.log,
 * which changes no state.
 */
package app.videochat.webrtc;

import io.socket.emitter.Emitter.Listener;

public final class SignalingLogHandler implements Listener {

    private final CallController callSession;

    public SignalingLogHandler(CallController callSession) {
        this.callSession = callSession;
    }

    @Override
    public void call(Object... args) {
        callSession.log(args);
    }
}
