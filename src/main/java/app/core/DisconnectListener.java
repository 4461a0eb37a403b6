/*
 * Socket disconnect listener that ends the current call through the manager's endCall. The event
 * arguments play no part in that decision, so every disconnect ends the call.
 */
package app.core;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DisconnectListener implements io.socket.emitter.Emitter.Listener {
    public final VideoCallManager owner;

    public DisconnectListener(VideoCallManager videoCallManager) {
        this.owner = videoCallManager;
    }

    @Override
    public final void call(Object[] eventArgs) {
        VideoCallManager manager = this.owner;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        manager.endCall();
        Iterator iterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(eventArgs);
        while (iterator.hasNext()) {
            Intrinsics.stringPlus("", iterator.next());
        }
    }
}
