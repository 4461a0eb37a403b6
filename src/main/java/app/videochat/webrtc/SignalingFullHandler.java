/*
 * socket.io listener for the "full" event that passes all of its arguments to CallController.full,
 * which changes no state.
 */
package app.videochat.webrtc;

import io.socket.emitter.Emitter.Listener;

public final class SignalingFullHandler implements Listener {

    private final CallController callSession;

    public SignalingFullHandler(CallController callSession) {
        this.callSession = callSession;
    }

    @Override
    public void call(Object... args) {
        callSession.full(args);
    }
}
