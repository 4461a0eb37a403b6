package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the raw socket arguments to the owner, with a new KissReceivedHandler for each event.
 */
public final class KissReceivedListener implements b.b.c.a.a_2 {
    public final VideoCallManager owner;

    public KissReceivedListener(VideoCallManager videoCallManager) {
        this.owner = videoCallManager;
    }

    @Override
    public final void a(Object[] eventArgs) {
        VideoCallManager manager = this.owner;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullExpressionValue(eventArgs, "it");
        manager.handleSocketArgs(eventArgs, new KissReceivedHandler(manager));
    }
}
