package app.chat.users;

import app.chat.adapter.ChatItem;
import app.base.viewmodel.ObservableValue;

import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

public final class ChatUserItem extends ChatItem {

    public final String userId;
    public final String profileId;
    public final String username;
    public final int age;
    public final ObservableValue<String> lastMessage;
    public final ObservableValue<String> lastMessageType;
    public final ObservableValue<Long> lastMessageTime;
    public final ObservableValue<Boolean> typing;
    public final ObservableValue<Boolean> online;
    public final ObservableValue<Boolean> isNew;
    public final int unread;
    public Job job;

    /**
     * rdid is stored as profileId, which is used to start a chat. userId is not checked and may be
     * null; the adapter then shows altIcon.
     */
    public ChatUserItem(String userId, boolean typing, boolean online, String username, int age, String message,
            String messageType, long time, String rdid, int unread) {
        super();
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(messageType, "messageType");
        Intrinsics.checkNotNullParameter(rdid, "rdid");
        this.userId = userId;
        this.username = username;
        this.age = age;
        this.profileId = rdid;
        this.unread = unread;
        this.online = new ObservableValue<>(online);
        this.typing = new ObservableValue<>(typing);
        this.lastMessage = new ObservableValue<>(message);
        this.lastMessageType = new ObservableValue<>(messageType);
        this.lastMessageTime = new ObservableValue<>(time);
        // isNew always starts false, whatever the other arguments are.
        this.isNew = new ObservableValue<>(Boolean.FALSE);
    }

    @Override
    public int getViewType() {
        // 0 is the only view type that ChatUsersAdapter inflates and binds as a user row.
        return 0;
    }
}
