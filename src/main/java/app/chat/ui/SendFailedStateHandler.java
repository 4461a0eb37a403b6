/*
 * Failure callback for sending a message held as a ChatMessageState. Both arguments are ignored.
 * It sets the state's date to the "send failed" text, refreshes the whole list and shows a short
 * toast.
 */
package app.chat.ui;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.R;
import com.mivonia.community.activity.user_chat.UserChatActivity;

import app.core.ApiResult;
import app.chat.message.ChatMessageState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SendFailedStateHandler extends Lambda<Unit> implements Function2<ApiResult, String, Unit> {
    public final ChatMessageState state;
    public final UserChatActivity activity;

    public SendFailedStateHandler(ChatMessageState chatMessageState, UserChatActivity userChatActivity) {
        super(2);
        this.state = chatMessageState;
        this.activity = userChatActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(ApiResult apiResult, String str) {
        ChatMessageState chatMessageState = this.state;
        String string = this.activity.getString(R.string.chat_view_send_failed);
        // Changing the state object in place only shows on screen after the adapter rebinds, which
        // the full notifyDataSetChanged on the next line forces for every row.
        chatMessageState.date = string;
        RecyclerView.Adapter<?> adapter = this.activity.arrayAdapter;
        adapter.notifyDataSetChanged();
        UserChatActivity userChatActivity = this.activity;
        Toast.makeText(userChatActivity, userChatActivity.getString(R.string.toast_chat_view_send_failed), 0).show();
        return Unit.INSTANCE;
    }
}
