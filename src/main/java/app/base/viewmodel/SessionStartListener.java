/*
 * Click handler that accepts an incoming video call through the VideoCallManager held in the
 * current user's blockList field; it does nothing when there is no current user or no manager.
 */
package app.base.viewmodel;

import android.view.View;

import app.core.UserSession;
import app.core.VideoCallManager;

public final class SessionStartListener implements View.OnClickListener {
    public final BaseActivity3 activity;

    @Override
    public final void onClick(View view) {
        UserSession user = activity.currentUser;
        if (user != null) {
            VideoCallManager manager = user.blockList;
            if (manager != null) {
                manager.acceptVideoCall();
            }
        }

    }

    public SessionStartListener(BaseActivity3 activity) {
        this.activity = activity;
    }
}
