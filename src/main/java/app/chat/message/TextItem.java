/*
 * Incoming text row with view type 2. ChatAdapter binds message to the bubble text and date to the
 * date view.
 */
package app.chat.message;

import app.chat.adapter.ChatItem;

/**
 * ChatItem which holds a message
 */
public final class TextItem extends ChatItem {

    public final String message;
    public final String date;

    @Override
    public final int getViewType() {
        return viewType;
    }

    /**
     * Fixed at 2 to match ChatAdapter's incomingTextType.
     */
    public final int viewType = 2;

    public TextItem(String message, String date, boolean read) {
        super();

        this.message = message;
        this.date = date;
    }
}
