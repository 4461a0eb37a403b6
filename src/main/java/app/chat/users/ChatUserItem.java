package app.chat.users;

import app.chat.adapter.ChatItem;
import app.base.viewmodel.ObservableValue;

import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

public final class ChatUserItem extends ChatItem {

    public final String avatarUrl;
    public final String profileId;
    public final String username;
    public final int age;
    public final ObservableValue<String> lastMessage;
    public final ObservableValue<String> lastMessageType;
    public final ObservableValue<Long> lastMessageTime;
    public final ObservableValue<Boolean> hasUnread;
    public final ObservableValue<Boolean> online;
    public final ObservableValue<Boolean> typing;
    public final int userId;
    public Job job;

    /**
     * rdid is stored as profileId, which is used to start a chat. avatarUrl is not checked and may
     * be null; the adapter then shows altIcon.
     */
    public ChatUserItem(String avatarUrl, boolean hasUnread, boolean online, String username, int age, String message,
            String messageType, long time, String rdid, int userId) {
        super();
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(messageType, "messageType");
        Intrinsics.checkNotNullParameter(rdid, "rdid");
        this.avatarUrl = avatarUrl;
        this.username = username;
        this.age = age;
        this.profileId = rdid;
        this.userId = userId;
        this.online = new ObservableValue<>(online);
        this.hasUnread = new ObservableValue<>(hasUnread);
        this.lastMessage = new ObservableValue<>(message);
        this.lastMessageType = new ObservableValue<>(messageType);
        this.lastMessageTime = new ObservableValue<>(time);
        // typing always starts false, whatever the other arguments are.
        this.typing = new ObservableValue<>(Boolean.FALSE);
    }

    @Override
    public int getViewType() {
        // 0 is the only view type that ChatUsersAdapter inflates and binds as a user row.
        return 0;
    }
}
