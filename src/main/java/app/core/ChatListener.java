/*
 * Socket event listener that passes each event's arguments to the manager's handleSocketArgs with
 * a new UserChatHandler. That handler forwards each JSON payload to the user session's
 * onChatMessage.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ChatListener implements io.socket.emitter.Emitter.Listener {
    public final VideoCallManager owner;

    public ChatListener(VideoCallManager videoCallManager) {
        this.owner = videoCallManager;
    }

    @Override
    public final void call(Object[] eventArgs) {
        VideoCallManager manager = this.owner;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullExpressionValue(eventArgs, "it");
        manager.handleSocketArgs(eventArgs, new UserChatHandler(manager));
    }
}
