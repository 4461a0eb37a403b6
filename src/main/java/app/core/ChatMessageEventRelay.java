package app.core;

import b.b.c.a.a_2;
import w.u.c.Intrinsics;

public final class ChatMessageEventRelay implements a_2 {
    public final VideoCallManager owner;

    public ChatMessageEventRelay(VideoCallManager videoCallManager) {
        this.owner = videoCallManager;
    }

    @Override
    public final void a(Object[] objArr) {
        VideoCallManager videoCallManager = this.owner;
        Intrinsics.e(videoCallManager, "this$0");
        Intrinsics.d(objArr, "it");
        // Unlike the other relays, this reuses the single ChatMessageHandler.INSTANCE for every
        // event instead of creating a handler each time.
        videoCallManager.handleSocketArgs(objArr, ChatMessageHandler.INSTANCE);
    }
}
