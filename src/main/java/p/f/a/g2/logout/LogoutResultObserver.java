package p.f.a.g2.logout;

import com.mivonia.community.activity.logout.LogoutActivity;

import app.core.UserSession;

import p.e.a.d.l.OnCompleteListener;
import p.e.a.d.l.Task;

public final class LogoutResultObserver implements OnCompleteListener {
    public final LogoutActivity activity;

    public LogoutResultObserver(LogoutActivity logoutActivity) {
        this.activity = logoutActivity;
    }

    @Override
    public final void onComplete(Task task) {
        LogoutActivity activity = this.activity;
        // logoutWithToken runs only when o() is true and user is set, with the result cast to
        // String; every other case calls completeLogout.
        if (task.o()) {
            UserSession user = activity.user;
            if (user != null) {
                Object result = task.k();
                activity.logoutWithToken((String) result, user);
                return;
            }
        }
        activity.completeLogout();
    }
}
