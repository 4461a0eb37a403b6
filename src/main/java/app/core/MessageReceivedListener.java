package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Uses the shared MessageReceivedHandler instance for every event instead of creating one each
 * time.
 */
public final class MessageReceivedListener implements b.b.c.a.a_2 {
    public final VideoCallManager owner;

    public MessageReceivedListener(VideoCallManager videoCallManager) {
        this.owner = videoCallManager;
    }

    @Override
    public final void a(Object[] eventArgs) {
        VideoCallManager manager = this.owner;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullExpressionValue(eventArgs, "it");
        manager.handleSocketArgs(eventArgs, MessageReceivedHandler.INSTANCE);
    }
}
