package app.chat.message;

import app.chat.adapter.ChatItem;

/**
 * ChatItem of type Date, used as header of other ChatItem elements
 */
public final class DateHeaderItem extends ChatItem {

    public final String date;

    @Override
    public final int getViewType() {
        return viewType;
    }

    /**
     * Must stay equal to ChatAdapter.dateType, or the header gets no holder.
     */
    public final int viewType = 6;

    public DateHeaderItem(String date) {
        super();
        this.date = date;
    }
}
