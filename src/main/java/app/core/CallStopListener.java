package app.core;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Any call-stop event ends the call, whatever its arguments are.
 */
public final class CallStopListener implements b.b.c.a.a_2 {
    public final VideoCallManager owner;

    public CallStopListener(VideoCallManager videoCallManager) {
        this.owner = videoCallManager;
    }

    @Override
    public final void a(Object[] eventArgs) {
        VideoCallManager manager = this.owner;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        // The call ends before the arguments are walked, so empty arguments still end it.
        manager.endCall();
        Iterator iterator = b.b.h.a.I0(eventArgs);
        while (iterator.hasNext()) {
            Intrinsics.stringPlus("", iterator.next());
        }
    }
}
