/*
 * Runnable that ends the chat screen's pending-call state by setting the activity's hasPendingCall
 * flag to false and hiding the captured layout. GONE rather than INVISIBLE means the layout also
 * stops taking up space in its parent.
 */
package app.chat.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonia.community.activity.user_chat.UserChatActivity;

public final class DismissLayoutRunnable implements Runnable {
    public final UserChatActivity activity;
    public final ConstraintLayout layout;

    @Override
    public final void run() {
        UserChatActivity this$0 = this.activity;
        ViewGroup $layout = this.layout;
        this$0.hasPendingCall = false;
        $layout.setVisibility(View.GONE);
    }

    public DismissLayoutRunnable(UserChatActivity activity, ConstraintLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
}
