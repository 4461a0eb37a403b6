/*
 * socket.io listener for the "join" event that passes all of its arguments to CallController.join,
 * which marks local media ready.
 */
package app.videochat.webrtc;

import io.socket.emitter.Emitter.Listener;

public final class SignalingJoinHandler implements Listener {

    private final CallController callSession;

    public SignalingJoinHandler(CallController callSession) {
        this.callSession = callSession;
    }

    @Override
    public void call(Object... args) {
        callSession.join(args);
    }
}
