package app.chat.users;

import android.content.Context;
import android.view.View;

import com.mivonia.community.activity.user_chat.UserChatActivity;

import app.core.UserSession;
import app.chat.adapter.ChatItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ChatOpenClickListener implements View.OnClickListener {
    public final ChatUserItem item;
    public final ChatUsersAdapter adapter;

    public ChatOpenClickListener(ChatUserItem chatUserItem, ChatUsersAdapter chatUsersAdapter) {
        this.item = chatUserItem;
        this.adapter = chatUsersAdapter;
    }

    @Override
    public final void onClick(View view) {
        ChatUserItem item = this.item;
        ChatUsersAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Cleared first, so the scan below no longer counts the clicked chat as marked.
        item.hasUnread.setValue(Boolean.FALSE);
        Context context = adapter.activity.getContext();
        // Without a context no chat is opened, but the flag clearing below still runs.
        if (context != null) {
            UserChatActivity.ChatLauncher launcher = UserChatActivity.launcher;
            UserSession user = adapter.user;
            String simpleName = adapter.activity.getClass().getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "activity::class.java.simpleName");
            UserChatActivity.ChatLauncher.startChat(launcher, context, user, item.profileId, simpleName, null, 16);
        }

        // Clear the unread flag once no chat in the list is marked any more
        ArrayList<ChatItem> items = adapter.items;
        int size = items.size();
        boolean anyMarked = false;
        int index = 0;

        // With an empty list the loop never runs, anyMarked stays false and hasUnread is cleared.
        // The loop stops at the first marked ChatUserItem; other item types are skipped.
        while (size > 0) {
            int next = index + 1;
            if (items.get(index) instanceof ChatUserItem
                    && ((ChatUserItem) items.get(index)).hasUnread.getValue().booleanValue()) {
                anyMarked = true;
                break;
            }

            // Ends the scan after the last index, for example after index 2 when size is 3.
            if (next >= size) {
                break;
            }

            index = next;
        }

        if (!anyMarked) {
            adapter.user.hasUnread.postValue(Boolean.FALSE);
        }

    }
}
