/*
 * Click handler that reaches the chat screen's user session and calls cancelVideoCall on its
 * blockList object.
 */
package app.chat.ui;

import android.view.View;

import app.core.UserSession;

import com.mivonia.community.activity.user_chat.UserChatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AccountActionClickListener implements View.OnClickListener {
    public final UserChatActivity activity;

    @Override
    public final void onClick(View it) {
        UserChatActivity userChatActivity = this.activity;
        UserSession session = userChatActivity.user;
        if (session != null) {
            session.blockList.cancelVideoCall();
        } else {
            // A null session means the user property was read before it was assigned, so this
            // throws UninitializedPropertyAccessException and the throw null after it is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
    }

    public AccountActionClickListener(UserChatActivity userChatActivity) {
        this.activity = userChatActivity;
    }
}
