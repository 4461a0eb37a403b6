/*
 * Handles a finished task that yields a token string. On success the token goes to the restart
 * screen's user status check, and on failure the screen retries login.
 */
package app.restart.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.mivonia.community.activity.restart.RestartActivity;

public final class RestartResultObserver implements OnCompleteListener<String> {
    public final RestartActivity activity;

    @Override
    public final void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            String token = task.getResult();
            activity.checkUserStatus(token);
        } else {
            activity.retryLogin();
        }
    }

    public RestartResultObserver(RestartActivity activity) {
        this.activity = activity;
    }
}
