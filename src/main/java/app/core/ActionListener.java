/*
 * Socket event listener that passes each event's arguments to the owning manager's
 * handleSocketArgs, together with a new ActionDispatcher bound to that manager.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ActionListener implements io.socket.emitter.Emitter.Listener {
    public final VideoCallManager owner;

    public ActionListener(VideoCallManager videoCallManager) {
        this.owner = videoCallManager;
    }

    @Override
    public final void call(Object[] eventArgs) {
        VideoCallManager manager = this.owner;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullExpressionValue(eventArgs, "it");
        manager.handleSocketArgs(eventArgs, new ActionDispatcher(manager));
    }
}
