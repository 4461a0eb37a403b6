package com.mivonia.community;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the stub backend (stubs/server) on 127.0.0.1:8089, where the app's settings point, with its data
 * freshly seeded, as a fresh start of the app on a device: the JVM-wide EventBus is a new one too.
 */
public final class StubServer {
    public static final int PORT = 8089;
    private final boolean maintenance;
    private Process process;
    private File log;

    public StubServer() {
        this(false);
    }

    /** A stub that reports maintenance to the app's start when asked to. */
    public StubServer(boolean maintenance) {
        this.maintenance = maintenance;
    }

    public void start() throws IOException, InterruptedException {
        // A stub an earlier test left would answer in this one's place, with other data than the seed.
        waitForFreePort();
        if (listening()) throw new IOException("port " + PORT + " is held by another process");
        freshEventBus();
        log = File.createTempFile("stub-server", ".log");
        log.deleteOnExit();
        ProcessBuilder builder = new ProcessBuilder("node", "stubs/server/server.js", String.valueOf(PORT))
                .directory(new File(System.getProperty("user.dir")))
                .redirectErrorStream(true)
                .redirectOutput(log);
        builder.environment().put("MAINTENANCE", maintenance ? "1" : "0");
        process = builder.start();
        for (int i = 0; i < 100; i++) {
            if (!process.isAlive()) throw new IOException("stub server stopped: " + log());
            if (log().contains("stub backend listening")) return;
            Thread.sleep(100);
        }
        throw new IOException("stub server did not start");
    }

    /** Stops the stub and waits until it has let the port go, so the next test starts its own. */
    public void stop() {
        if (process == null) return;
        process.destroy();
        try {
            process.waitFor();
            waitForFreePort();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** What the server has logged so far (requests, and the mails it "sends"). */
    public String log() throws IOException {
        return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Asks the stub over HTTP as another device would (path such as "appapi/blockedUser"): a GET without
     * fields, else a form POST with the fields as name, value pairs; gives the JSON reply.
     */
    public static JSONObject post(String path, String... fields) throws IOException, JSONException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/" + path).openConnection();
        if (fields.length > 0) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Asks the stub's app API (endpoint such as "messagesSetMessage") as the member with this token. */
    public static JSONObject ask(String endpoint, String token, String... fields) throws IOException, JSONException {
        String[] all = new String[fields.length + 2];
        all[0] = "auth";
        all[1] = token;
        System.arraycopy(fields, 0, all, 2, fields.length);
        return post("appapi/" + endpoint, all);
    }

    /** The mails the stub has "sent" to this address (registration confirmations, password resets). */
    public static JSONArray mailsTo(String address) throws IOException, JSONException {
        return post("mails?to=" + URLEncoder.encode(address, "UTF-8")).getJSONArray("data");
    }

    private static void waitForFreePort() throws InterruptedException {
        for (int i = 0; i < 50 && listening(); i++) Thread.sleep(100);
    }

    private static boolean listening() {
        try (Socket ignored = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (IOException closed) {
            return false;
        }
    }

    /**
     * The event bus is a JVM-wide singleton that outlives each test's main looper: an event queued for the
     * looper an earlier test left behind would hold its main-thread delivery up for good. Each start of the
     * app gets a new one, as each start of the app on a device does.
     */
    public static void freshEventBus() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
