/*
 * Wraps a no-argument function as a Runnable, so the post-fade-out step can be scheduled anywhere
 * a Runnable is expected. Running it invokes the function once.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FadeOutRunnable implements Runnable {
    public final Function0 postFadeOut;

    public FadeOutRunnable(Function0 function0) {
        this.postFadeOut = function0;
    }

    @Override
    public final void run() {
        Function0 function0 = this.postFadeOut;
        Intrinsics.checkNotNullParameter(function0, "$postFadeOut");
        function0.invoke();
    }
}
