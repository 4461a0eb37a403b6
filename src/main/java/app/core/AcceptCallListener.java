/*
 * Socket.IO listener that hands each event's argument array to the owning VideoCallManager's
 * handleSocketArgs, together with a new SettingsViewModel bound to that same manager, so parsing
 * and dispatch happen in the manager.
 */
package app.core;

import io.socket.emitter.Emitter;
import kotlin.jvm.internal.Intrinsics;

public final class AcceptCallListener implements Emitter.Listener {
    public final VideoCallManager owner;

    public AcceptCallListener(VideoCallManager videoCallManager) {
        this.owner = videoCallManager;
    }

    @Override
    public final void call(Object[] objArr) {
        VideoCallManager videoCallManager = this.owner;
        Intrinsics.checkNotNullParameter(videoCallManager, "this$0");
        Intrinsics.checkNotNullExpressionValue(objArr, "it");
        videoCallManager.handleSocketArgs(objArr, new SettingsViewModel(videoCallManager));
    }
}
