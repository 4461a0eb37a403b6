/*
 * socket.io listener for the "message" event that passes all of its arguments to
 * CallController.message, where all peer signaling is routed.
 */
package app.videochat.webrtc;

import io.socket.emitter.Emitter.Listener;

public final class SignalingMessageHandler implements Listener {

    private final CallController callSession;

    public SignalingMessageHandler(CallController callSession) {
        this.callSession = callSession;
    }

    @Override
    public void call(Object... args) {
        callSession.message(args);
    }
}
