/*
 * socket.io listener for the "created" event that passes all of its arguments to
 * CallController.created, which marks the remote side ready.
 */
package app.videochat.webrtc;

import io.socket.emitter.Emitter.Listener;

public final class SignalingCreatedHandler implements Listener {

    private final CallController callSession;

    public SignalingCreatedHandler(CallController callSession) {
        this.callSession = callSession;
    }

    @Override
    public void call(Object... args) {
        callSession.created(args);
    }
}
