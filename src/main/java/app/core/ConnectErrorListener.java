/*
 * A socket listener that joins the event's arguments into one newline-separated string and reports
 * it to Crashlytics, unless the text mentions a timeout or a websocket error.
 */
package app.core;

import java.util.Iterator;

import io.socket.emitter.Emitter;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectErrorListener implements Emitter.Listener {
    public static final ConnectErrorListener INSTANCE = new ConnectErrorListener();

    @Override
    public final void call(Object[] objArr) {
        Iterator<Object> iterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(objArr);
        String str = "";
        while (iterator.hasNext()) {
            // Two arguments a and b give "a\nb\n"; a null argument is written as null.
            str = str + iterator.next() + "\n";
        }
        // Timeouts and generic websocket errors are not reported
        if (!str.contains("timeout") && !str.contains("websocket error")) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(new Throwable(Intrinsics.stringPlus("Websocket EVENT_CONNECT_ERROR: ", str)));
        }
    }
}
