/*
 * Click handler that asks the user to confirm deleting the chat history. It calls
 * DialogHelper.showConfirmDialog with a DeleteChatLambda that holds the activity and session for
 * the confirm path, EmptyLambda for cancel, and four localized strings for the title, message,
 * confirm label and cancel label. The listener itself deletes nothing; the deleting callback is
 * only handed to the dialog.
 */
package app.chat.ui;

import android.view.View;

import com.mivonia.community.R;
import com.mivonia.community.activity.user_chat.UserChatActivity;

import app.core.DialogHelper;
import app.core.UserSession;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteChatHistoryClickListener implements View.OnClickListener {
    public final UserChatActivity activity;

    public final UserSession user;

    @Override
    public final void onClick(View it) {
        UserChatActivity this$0 = this.activity;
        UserSession $user = this.user;
        // Both captured values are checked first, so a null activity or session fails here rather
        // than later inside a dialog callback.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($user, "$user");
        DialogHelper.showConfirmDialog(this$0,
                new DeleteChatLambda(this$0, $user),
                EmptyLambda.INSTANCE, this$0.getResources().getString(R.string.chat_delete_chat_history_title),
                this$0.getResources().getString(R.string.chat_delete_chat_history_message),
                this$0.getResources().getString(R.string.delete),
                this$0.getResources().getString(R.string.cancel));
    }

    public DeleteChatHistoryClickListener(UserChatActivity userChatActivity, UserSession $user) {
        this.activity = userChatActivity;
        this.user = $user;
    }
}
