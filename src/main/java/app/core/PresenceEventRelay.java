package app.core;

import b.b.c.a.a_2;
import w.u.c.Intrinsics;

/**
 * Forwards each event's arguments to the owner's handleSocketArgs, paired with a new
 * PresenceHandler for that owner.
 */
public final class PresenceEventRelay implements a_2 {
    public final VideoCallManager owner;

    public PresenceEventRelay(VideoCallManager videoCallManager) {
        this.owner = videoCallManager;
    }

    @Override
    public final void a(Object[] objArr) {
        VideoCallManager videoCallManager = this.owner;
        Intrinsics.e(videoCallManager, "this$0");
        Intrinsics.d(objArr, "it");
        videoCallManager.handleSocketArgs(objArr, new PresenceHandler(videoCallManager));
    }
}
