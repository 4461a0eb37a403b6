/*
 * Click handler that passes a tap to the chat activity's onBackPressed, so the view behaves like
 * the system back button.
 */
package app.chat.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.mivonia.community.activity.user_chat.UserChatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressClickListener implements View.OnClickListener {
    public final UserChatActivity activity;

    @Override
    public final void onClick(View it) {
        ComponentActivity this$0 = this.activity;
        UserChatActivity.Companion companion = UserChatActivity.Companion;
        // If the activity given to the constructor was null, this check throws on the first click,
        // before any back navigation runs.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }

    public BackPressClickListener(UserChatActivity userChatActivity) {
        this.activity = userChatActivity;
    }
}
