package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the raw socket arguments to the owner, with a new UserIdHandler for each event.
 */
public final class UserIdListener implements b.b.c.a.a_2 {
    public final VideoCallManager owner;

    public UserIdListener(VideoCallManager videoCallManager) {
        this.owner = videoCallManager;
    }

    @Override
    public final void a(Object[] eventArgs) {
        VideoCallManager manager = this.owner;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullExpressionValue(eventArgs, "it");
        manager.handleSocketArgs(eventArgs, new UserIdHandler(manager));
    }
}
