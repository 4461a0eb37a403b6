/*
 * socket.io listener for the "joined" event that passes all of its arguments to
 * CallController.joined, which can announce "got user media".
 */
package app.videochat.webrtc;

import io.socket.emitter.Emitter.Listener;

public final class SignalingJoinedHandler implements Listener {

    private final CallController callSession;

    public SignalingJoinedHandler(CallController callSession) {
        this.callSession = callSession;
    }

    @Override
    public void call(Object... args) {
        callSession.joined(args);
    }
}
