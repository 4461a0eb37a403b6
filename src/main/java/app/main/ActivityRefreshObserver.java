package app.main;

import com.mivonia.community.activity.main.MainActivity;

/**
 * Starts the review request each time this event fires. The Void value it carries is never read.
 */
public final class ActivityRefreshObserver implements u.q.s {
    public final MainActivity activity;

    @Override
    public final void a(Object nothing) {
        MainActivity tmp = this.activity;
        Void ignored = (Void) nothing;
        MainActivity.Companion companion = MainActivity.Companion;
        w.u.c.k.e(tmp, "this$0");
        tmp.requestReview();
    }

    public ActivityRefreshObserver(MainActivity activity) {
        this.activity = activity;
    }
}
