/*
 * Runnable that resets the chat activity's hasPendingCall flag to false and then sets the captured
 * layout to GONE. The layout is both hidden and removed from its parent's measurement, so the
 * surrounding views can take its space.
 */
package app.chat.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonia.community.activity.user_chat.UserChatActivity;

public final class HideLayoutRunnable implements Runnable {
    public final UserChatActivity activity;
    public final ConstraintLayout layout;

    @Override
    public final void run() {
        UserChatActivity this$0 = this.activity;
        ViewGroup $layout = this.layout;
        this$0.hasPendingCall = false;
        $layout.setVisibility(View.GONE);
    }

    public HideLayoutRunnable(UserChatActivity activity, ConstraintLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
}
