/*
 * Socket.IO listener passing each event's arguments to VideoCallManager.handleSocketArgs with the
 * shared ChatMessageHandler.INSTANCE, so, unlike its sibling listeners, it builds no handler
 * object per event.
 */
package app.core;

import io.socket.emitter.Emitter;
import kotlin.jvm.internal.Intrinsics;

public final class ChatMyselfListener implements Emitter.Listener {
    public final VideoCallManager owner;

    public ChatMyselfListener(VideoCallManager videoCallManager) {
        this.owner = videoCallManager;
    }

    @Override
    public final void call(Object[] objArr) {
        VideoCallManager videoCallManager = this.owner;
        Intrinsics.checkNotNullParameter(videoCallManager, "this$0");
        Intrinsics.checkNotNullExpressionValue(objArr, "it");
        videoCallManager.handleSocketArgs(objArr, ChatMessageHandler.INSTANCE);
    }
}
