package app.main;

import android.widget.ImageView;

import com.mivonia.community.R;
import com.mivonia.community.activity.main.MainActivity;

import app.core.UserSession;

/**
 * Same as the drawer bell observer, except that the session's isSyncing flag keeps the bell
 * animated.
 */
public final class DrawerBellAltObserver implements u.q.s {
    public final MainActivity activity;
    public final UserSession user;

    @Override
    public final void a(Object obj) {
        MainActivity this$0 = this.activity;
        UserSession $user = this.user;
        Boolean it = (Boolean) obj;
        MainActivity.Companion $noName_0 = MainActivity.Companion;
        w.u.c.k.e(this$0, "this$0");
        w.u.c.k.e($user, "$user");
        this$0.updateReminderBell();
        w.u.c.k.d(it, "it");
        // The bell goes quiet only when the value is false and isSyncing is not TRUE. A null
        // isSyncing counts as not syncing.
        if (!it.booleanValue() && !w.u.c.k.a($user.isSyncing.d(), Boolean.TRUE)) {
            ImageView imageView = this$0.questionsReminder;
            if (imageView != null) {
                imageView.clearAnimation();
                p.e.a.e.a.d1(imageView);
            } else {
                w.u.c.k.l("drawerQuestionsBell");
                throw null;
            }
        } else {
            ImageView imageView2 = this$0.questionsReminder;
            if (imageView2 != null) {
                this$0.animateReminder(imageView2, R.anim.notify_bounce_up_alt);
            } else {
                w.u.c.k.l("drawerQuestionsBell");
                throw null;
            }
        }
    }

    public DrawerBellAltObserver(MainActivity mainActivity, UserSession userSession) {
        this.activity = mainActivity;
        this.user = userSession;
    }
}
