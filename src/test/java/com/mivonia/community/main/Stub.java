package com.mivonia.community.main;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/** The stub backend on 127.0.0.1:8089, as StubServer starts it, optionally reporting maintenance. */
final class Stub {
    static final int PORT = 8089;
    private Process process;

    void start(boolean maintenance) throws IOException, InterruptedException {
        ProcessBuilder builder = new ProcessBuilder("node", "stubs/server/server.js", String.valueOf(PORT))
                .directory(new File(System.getProperty("user.dir")))
                .redirectErrorStream(true)
                .redirectOutput(new File("target/stub-server-main.log"));
        builder.environment().put("MAINTENANCE", maintenance ? "1" : "0");
        process = builder.start();
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", PORT)) {
                return;
            } catch (IOException notYet) {
                if (!process.isAlive()) throw new IOException("stub server stopped, see target/stub-server-main.log");
                Thread.sleep(100);
            }
        }
        throw new IOException("stub server did not start");
    }

    void stop() throws InterruptedException {
        if (process != null) {
            process.destroy();
            process.waitFor();
        }
    }
}
