package com.mivonia.community.store;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mivonia.community.StubServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(java.net.URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new JSONObject(bytes.toString("UTF-8"));
        }
    }

    /** The credits the stub holds for a token. */
    static String credits(String token) throws Exception {
        return post("appapi/getFreeCredits", "auth", token).getString("data");
    }

    /** Idles the main looper (and waits for the network) until the condition holds. */
    static void idleUntil(BooleanSupplier done, Duration timeout) throws InterruptedException {
        long end = System.nanoTime() + timeout.toNanos();
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Idles the main looper for a while, for what must not happen. */
    static void idle(Duration time) throws InterruptedException {
        long end = System.nanoTime() + time.toNanos();
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
