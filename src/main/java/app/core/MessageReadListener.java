/*
 * Socket.IO listener forwarding each event's argument array to VideoCallManager.handleSocketArgs
 * together with a UserIdInvokeHandler bound to that manager, created afresh for every event.
 */
package app.core;

import io.socket.emitter.Emitter;
import kotlin.jvm.internal.Intrinsics;

public final class MessageReadListener implements Emitter.Listener {
    public final VideoCallManager owner;

    public MessageReadListener(VideoCallManager videoCallManager) {
        this.owner = videoCallManager;
    }

    @Override
    public final void call(Object[] objArr) {
        VideoCallManager videoCallManager = this.owner;
        Intrinsics.checkNotNullParameter(videoCallManager, "this$0");
        Intrinsics.checkNotNullExpressionValue(objArr, "it");
        videoCallManager.handleSocketArgs(objArr, new UserIdInvokeHandler(videoCallManager));
    }
}
