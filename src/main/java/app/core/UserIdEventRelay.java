package app.core;

import b.b.c.a.a_2;
import w.u.c.Intrinsics;

/**
 * Hands each event's arguments to the owner's handleSocketArgs, with a new UserIdInvokeHandler
 * bound to that same owner.
 */
public final class UserIdEventRelay implements a_2 {
    public final VideoCallManager owner;

    public UserIdEventRelay(VideoCallManager videoCallManager) {
        this.owner = videoCallManager;
    }

    @Override
    public final void a(Object[] objArr) {
        VideoCallManager videoCallManager = this.owner;
        Intrinsics.e(videoCallManager, "this$0");
        Intrinsics.d(objArr, "it");
        videoCallManager.handleSocketArgs(objArr, new UserIdInvokeHandler(videoCallManager));
    }
}
