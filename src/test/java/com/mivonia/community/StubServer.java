package com.mivonia.community;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/** Starts the stub backend (stubs/server) on 127.0.0.1:8089, where the app's settings point. */
public final class StubServer {
    public static final int PORT = 8089;
    private Process process;

    public void start() throws IOException, InterruptedException {
        process = new ProcessBuilder("node", "stubs/server/server.js", String.valueOf(PORT))
                .directory(new File(System.getProperty("user.dir")))
                .redirectErrorStream(true)
                .redirectOutput(new File("target/stub-server.log"))
                .start();
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", PORT)) {
                return;
            } catch (IOException notYet) {
                if (!process.isAlive()) throw new IOException("stub server stopped, see target/stub-server.log");
                Thread.sleep(100);
            }
        }
        throw new IOException("stub server did not start");
    }

    public void stop() {
        if (process != null) process.destroy();
    }
}
