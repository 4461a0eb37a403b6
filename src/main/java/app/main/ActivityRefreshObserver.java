/*
 * Runs the held MainActivity's review request each time the observed source emits; the emitted
 * value is cast to Void and otherwise unused, so only the emission matters.
 */
package app.main;

import com.mivonia.community.activity.main.MainActivity;

public final class ActivityRefreshObserver implements androidx.lifecycle.Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object nothing) {
        MainActivity tmp = this.activity;
        Void ignored = (Void) nothing;
        MainActivity.Companion companion = MainActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tmp, "this$0");
        tmp.requestReview();
    }

    public ActivityRefreshObserver(MainActivity activity) {
        this.activity = activity;
    }
}
