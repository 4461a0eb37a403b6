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
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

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

    /** Runs the main looper for a while of real time, letting the stub's replies and socket events arrive. */
    public static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper (and the network replies it waits for) until the condition holds. */
    public static void idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        waitFor(() -> done.getAsBoolean() ? Boolean.TRUE : null, timeoutMs);
    }

    /** Runs the main looper until what is looked for shows, and gives it. */
    public static <T> T waitFor(Supplier<T> what, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        T value;
        while ((value = what.get()) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not shown in time");
            idle(50);
        }
        return value;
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
