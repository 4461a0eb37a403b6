/*
 * Chat row data whose message is fixed while date and seen stay mutable after construction;
 * getViewType always reports 4, whatever the arguments.
 */
package app.chat.message;

import app.chat.adapter.ChatItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p>TextWithDateItem consists of a text message and its send date.</p>
 */
public final class TextWithDateItem extends ChatItem {
    public final String message;
    public String date;
    public boolean seen;
    public final int viewType;

    /**
     * message and date must be non-null; showTail is accepted but not stored anywhere.
     */
    public TextWithDateItem(String message, String date, boolean showTail, boolean seen) {
        super();
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(date, "date");
        this.message = message;
        this.date = date;
        this.seen = seen;
        viewType = 4;
    }



    @Override
    public int getViewType() {
        return viewType;
    }
}
