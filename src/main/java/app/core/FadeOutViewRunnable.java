/*
 * Runnable that hides the stored view through ViewUtils.hide when it runs, so hiding can be
 * deferred to anywhere that accepts a Runnable.
 */
package app.core;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class FadeOutViewRunnable implements Runnable {
    public final View fadeView;

    public FadeOutViewRunnable(View fadeView) {
        this.fadeView = fadeView;
    }

    @Override
    public final void run() {
        View view = this.fadeView;
        Intrinsics.checkNotNullParameter(view, "$this_fadeOut");
        ViewUtils.hide(view);
    }
}
