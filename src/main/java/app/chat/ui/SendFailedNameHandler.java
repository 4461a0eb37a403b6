/*
 * Failure callback for sending a message. It ignores the ApiResult and the error text, sets the
 * held item's date field to the "send failed" string, redraws the list, and shows a short toast.
 */
package app.chat.ui;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.R;
import com.mivonia.community.activity.user_chat.UserChatActivity;

import app.core.ApiResult;
import app.chat.message.TextWithDateItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SendFailedNameHandler extends Lambda<Unit> implements Function2<ApiResult, String, Unit> {
    public final TextWithDateItem state;
    public final UserChatActivity activity;

    public SendFailedNameHandler(TextWithDateItem textWithDateItem, UserChatActivity userChatActivity) {
        super(2);
        this.state = textWithDateItem;
        this.activity = userChatActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(ApiResult apiResult, String str) {
        TextWithDateItem textWithDateItem = this.state;
        String string = this.activity.getString(R.string.chat_view_send_failed);
        // The item is changed in place, with the failure label put where its date text was.
        // notifyDataSetChanged then rebinds every row, not just this one, so the label appears
        // wherever the adapter shows this item.
        textWithDateItem.date = string;
        RecyclerView.Adapter<?> adapter = this.activity.arrayAdapter;
        adapter.notifyDataSetChanged();
        UserChatActivity userChatActivity = this.activity;
        Toast.makeText(userChatActivity, userChatActivity.getString(R.string.toast_chat_view_send_failed), 0).show();
        return Unit.INSTANCE;
    }
}
