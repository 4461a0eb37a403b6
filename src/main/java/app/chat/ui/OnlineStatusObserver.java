/*
 * Observer for a Boolean status: true shows the given indicator image and false hides it. After
 * each change it asks the activity to recheck WebRTC availability.
 */
package app.chat.ui;

import android.widget.ImageView;

import com.mivonia.community.activity.user_chat.UserChatActivity;
import app.util.ViewUtils;

public final class OnlineStatusObserver implements androidx.lifecycle.Observer {
    public final ImageView imageView;
    public final UserChatActivity activity;

    public OnlineStatusObserver(ImageView imageView, UserChatActivity userChatActivity) {
        this.imageView = imageView;
        this.activity = userChatActivity;
    }

    @Override // u.q.s
    public final void onChanged(Object obj) {
        ImageView imageView = this.imageView;
        UserChatActivity userChatActivity = this.activity;
        // The cast and unboxing require a non-null Boolean; a null value would throw here.
        Boolean bool = (Boolean) obj;
        UserChatActivity.ChatLauncher chatLauncher = UserChatActivity.launcher;
        boolean booleanValue = bool.booleanValue();
        if (booleanValue) {
            ViewUtils.show(imageView);
        } else {
            ViewUtils.hide(imageView);
        }
        userChatActivity.checkUserWebRtc();
    }
}
