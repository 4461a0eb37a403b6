package com.mivonia.community.login;


import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import app.core.UserSession;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The stub backend (stubs/server) on 127.0.0.1:8089 as the login tests use it: started with its log in
 * a file of its own, so a test can read what the server recorded, and asked over HTTP as the app asks it.
 */
final class Stub {
    /**
     * Each Stub has its own server; RestartTest keeps one for the whole class.
     */
    private final StubServer server = new StubServer();

    void start() throws IOException, InterruptedException {
        server.start();
    }

    void stop() {
        server.stop();
    }

    /** What the server has logged so far (requests, and the mails it "sends"). */
    String log() throws IOException {
        return server.log();
    }

    /** Closes the app's current session, which outlives a test (UserSession.current is static). */
    static void closeSession() {
        UserSession session = UserSession.current;
        // Nothing to close when no test opened a session.
        if (session == null) return;
        // If close throws, the static reference is dropped anyway, so the next test starts without
        // a session.
        try {
            session.close();
        } catch (RuntimeException leftFromAnotherTest) {
            UserSession.current = null;
        }
    }

    /** Whether a shown view under root displays the text. */
    static boolean showsText(View root, String text) {
        // A hidden view hides its children too, so the search stops there without looking below.
        if (!root.isShown()) return false;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return true;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) if (showsText(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Types into a field as a user does. */
    static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // Focus comes first, as a tap gives it before any typing.
        field.requestFocus();
        field.setText(text);
    }

    /** Runs the main looper, with the network replies it waits for, until the condition holds. */
    static void idleUntil(BooleanSupplier done, Duration timeout) throws InterruptedException {
        // StartFlow takes the timeout in milliseconds.
        StartFlow.idleUntil(done, timeout.toMillis());
    }
}
