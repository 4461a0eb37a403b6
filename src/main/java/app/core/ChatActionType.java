/*
 * Four chat action constants; allChatActions returns a fresh array of them in declaration order.
 */
package app.core;

public enum ChatActionType {
    CHAT,
    KISS,
    OPEN_UNLOCK,
    ACTIVE_UNLOCK;

    public static final ChatActionType[] allChatActions() {
        return new ChatActionType[]{CHAT, KISS, OPEN_UNLOCK, ACTIVE_UNLOCK};
    }
}
