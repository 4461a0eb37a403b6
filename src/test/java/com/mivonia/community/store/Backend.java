package com.mivonia.community.store;



import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;


import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The stub backend's address and credits for these tests, and looper idling. */
final class Backend {
    /**
     * CallPeer's sockets connect here, so this must be where the stub listens.
     */
    static final String BASE = "http://127.0.0.1:8089/";
    /** The credits the stub holds for a token. */
    static String credits(String token) throws Exception {
        // Read straight from the stub, not from the app's screens.
        return StubServer.post("appapi/getFreeCredits", "auth", token).getString("data");
    }

    /** Idles the main looper (and waits for the network) until the condition holds. */
    static void idleUntil(BooleanSupplier done, Duration timeout) throws InterruptedException {
        // StartFlow takes milliseconds, so the Duration is converted here.
        StartFlow.idleUntil(done, timeout.toMillis());
    }

    /** Idles the main looper for a while, for what must not happen. */
    static void idle(Duration time) throws InterruptedException {
        StartFlow.idle(time.toMillis());
    }
}
