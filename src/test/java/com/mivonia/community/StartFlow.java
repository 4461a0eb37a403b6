package com.mivonia.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.Predicate;

/** Starts an activity as Android would, then follows the activities it starts, as a user sees them. */
public final class StartFlow {
    public ActivityController<? extends Activity> current;

    /** Stores the token a former login left in the app's preferences. */
    public static void storeToken(String token) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("com.mivonia.community.account", Context.MODE_PRIVATE)
                .edit().putString("AUTH_KEY", token).commit();
    }

    public Activity launch(Class<? extends Activity> launcher) {
        current = Robolectric.buildActivity(launcher).setup();
        return current.get();
    }

    /** Runs the main looper (and the network replies it waits for) until an activity that matches shows. */
    public Activity followUntil(Predicate<Activity> done, Duration timeout) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.nanoTime() + timeout.toNanos();
        while (!done.test(current.get())) {
            if (System.nanoTime() > end) {
                throw new AssertionError("still on " + current.get().getClass().getSimpleName());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                current = Robolectric.buildActivity(activityClass(next), next).setup();
            } else {
                Thread.sleep(20);
            }
        }
        return current.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
