/*
 * Holds one global Espresso counting idling resource; decrementIdle lowers the count only when it
 * is not already idle, because decrementing below zero throws IllegalStateException.
 */
package app.core;

import androidx.test.espresso.idling.CountingIdlingResource;

public final class IdlingResourceHelper {
    public static final IdlingResourceHelper instance = null;
    public static final CountingIdlingResource idlingResource = new CountingIdlingResource("GLOBAL");

    public static final void decrementIdle() {
        if (idlingResource.isIdleNow()) {
            return;
        }
        idlingResource.decrement();
    }
}
