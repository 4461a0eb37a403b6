package app.core;

import java.util.Iterator;

import b.b.c.a.a_2;
import w.u.c.Intrinsics;

/**
 * Joins the connect-error arguments, each item followed by a newline, then reports the text unless
 * the filter below drops it.
 */
public final class WebsocketErrorLogger implements a_2 {
    public static final WebsocketErrorLogger INSTANCE = new WebsocketErrorLogger();

    @Override
    public final void a(Object[] objArr) {
        Iterator<Object> iterator = b.b.h.a.I0(objArr);
        String str = "";
        while (iterator.hasNext()) {
            str = str + iterator.next() + "\n";
        }
        // Timeouts and generic websocket errors are not reported
        if (!w.a0.h.c(str, "timeout", false, 2) && !w.a0.h.c(str, "websocket error", false, 2)) {
            p.e.b.l.e.a().b(new Throwable(Intrinsics.stringPlus("Websocket EVENT_CONNECT_ERROR: ", str)));
        }
    }
}
