package app.core;

import b.b.c.a.a_2;
import w.u.c.Intrinsics;

/**
 * Passes every event's arguments to the owner's handleSocketArgs, together with a fresh
 * SettingsViewModel built for that owner.
 */
public final class SettingsEventRelay implements a_2 {
    public final VideoCallManager owner;

    public SettingsEventRelay(VideoCallManager videoCallManager) {
        this.owner = videoCallManager;
    }

    @Override
    public final void a(Object[] objArr) {
        VideoCallManager videoCallManager = this.owner;
        Intrinsics.e(videoCallManager, "this$0");
        Intrinsics.d(objArr, "it");
        videoCallManager.handleSocketArgs(objArr, new SettingsViewModel(videoCallManager));
    }
}
