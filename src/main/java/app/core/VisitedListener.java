/*
 * Socket.IO listener passing each event's arguments to VideoCallManager.handleSocketArgs along
 * with a PresenceHandler bound to the same manager, built fresh for every event.
 */
package app.core;

import io.socket.emitter.Emitter;
import kotlin.jvm.internal.Intrinsics;

public final class VisitedListener implements Emitter.Listener {
    public final VideoCallManager owner;

    public VisitedListener(VideoCallManager videoCallManager) {
        this.owner = videoCallManager;
    }

    @Override
    public final void call(Object[] objArr) {
        VideoCallManager videoCallManager = this.owner;
        Intrinsics.checkNotNullParameter(videoCallManager, "this$0");
        Intrinsics.checkNotNullExpressionValue(objArr, "it");
        videoCallManager.handleSocketArgs(objArr, new PresenceHandler(videoCallManager));
    }
}
