/*
 * Socket event listener that passes each event's arguments to the manager's handleSocketArgs with
 * the shared MessageReceivedHandler instance, so no handler object is created per event.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteMessageListener implements io.socket.emitter.Emitter.Listener {
    public final VideoCallManager owner;

    public DeleteMessageListener(VideoCallManager videoCallManager) {
        this.owner = videoCallManager;
    }

    @Override
    public final void call(Object[] eventArgs) {
        VideoCallManager manager = this.owner;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullExpressionValue(eventArgs, "it");
        manager.handleSocketArgs(eventArgs, MessageReceivedHandler.INSTANCE);
    }
}
