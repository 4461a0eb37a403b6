package com.mivonia.community.store;



import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;

import org.json.JSONObject;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The stub backend for these tests (logging outside the project), its REST calls, and looper idling. */
final class Backend {
    static final String BASE = "http://127.0.0.1:8089/";
    private static final StubServer server = new StubServer();

    static void start() throws IOException, InterruptedException {
        server.start();
    }

    static void stop() throws InterruptedException {
        server.stop();
    }

    /** POSTs form fields (name, value, …) to the stub and returns its JSON envelope. */
    static JSONObject post(String path, String... fields) throws Exception {
        return StubServer.post(path, fields);
    }

    /** The credits the stub holds for a token. */
    static String credits(String token) throws Exception {
        return post("appapi/getFreeCredits", "auth", token).getString("data");
    }

    /** Idles the main looper (and waits for the network) until the condition holds. */
    static void idleUntil(BooleanSupplier done, Duration timeout) throws InterruptedException {
        StartFlow.idleUntil(done, timeout.toMillis());
    }

    /** Idles the main looper for a while, for what must not happen. */
    static void idle(Duration time) throws InterruptedException {
        StartFlow.idle(time.toMillis());
    }
}
