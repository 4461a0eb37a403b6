package app.chat.message;

import app.chat.adapter.ChatItem;

/**
 * Base class for chat items that belong to a message with an id
 */
public abstract class MessageItem extends ChatItem {

    /**
     * Not final, so it may change after construction. Diff identity still comes from ChatItem's
     * uuid, not from this id.
     */
    public String messageId;

    public MessageItem(String messageId) {
        this.messageId = messageId;
    }
}
