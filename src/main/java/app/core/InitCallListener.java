/*
 * Socket event listener that passes each event's arguments to the manager's handleSocketArgs with
 * a SocketArgsHandler bound to that manager. A new handler is created for every event.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class InitCallListener implements io.socket.emitter.Emitter.Listener {
    public final VideoCallManager owner;

    public InitCallListener(VideoCallManager videoCallManager) {
        this.owner = videoCallManager;
    }

    @Override
    public final void call(Object[] eventArgs) {
        VideoCallManager manager = this.owner;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullExpressionValue(eventArgs, "it");
        manager.handleSocketArgs(eventArgs, new SocketArgsHandler(manager));
    }
}
