/*
 * Completion listener for a task that yields a String, used by the logout screen. On success with
 * a user session present, it passes the result and the session to logoutWithToken; in every other
 * case it calls completeLogout.
 */
package p.f.a.g2.logout;

import com.mivonia.community.activity.logout.LogoutActivity;

import app.core.UserSession;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LogoutResultObserver implements OnCompleteListener<String> {
    public final LogoutActivity activity;

    public LogoutResultObserver(LogoutActivity logoutActivity) {
        this.activity = logoutActivity;
    }

    @Override
    public final void onComplete(Task<String> task) {
        LogoutActivity activity = this.activity;
        if (task.isSuccessful()) {
            UserSession user = activity.user;
            // A missing session leads to completeLogout, the same path as a failed task.
            if (user != null) {
                Object result = task.getResult();
                activity.logoutWithToken((String) result, user);
                return;
            }
        }
        activity.completeLogout();
    }
}
