/*
 * Call event row with view type 7. ChatAdapter shows its icon and date only when message is
 * "start" or "busy".
 */
package app.chat.message;

import app.chat.adapter.ChatItem;

/**
 * Call ChatItem
 */
public final class CallItem extends ChatItem {

    public final String message;
    public String date;

    @Override
    public final int getViewType() {
        return viewType;
    }

    public final int viewType = 7;

    public CallItem(String message, String date) {
        super();

        this.message = message;
        this.date = date;
    }
}
