package app.chat.message;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p>This data classes stores the state of the message, whereby the message can have text
 * and image and also has a date property. It also keeps the read status of the message.</p>
 */
public final class ChatMessageState extends MessageItem {

    public String date;
    public boolean read;
    public String text;
    public String imageUrl;
    public final int viewType;

    /**
     * Requires non-null date and messageID, or the constructor throws. text and imageUrl may be
     * null, so a message can have only text or only an image.
     */
    public ChatMessageState(String text, String imageUrl, String date, boolean showTail, boolean read, String messageID) {
        super(messageID);
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(messageID, "messageID");
        this.text = text;
        this.imageUrl = imageUrl;
        this.date = date;
        this.read = read;
        // Fixed at 5 for every instance; getViewType returns this value.
        viewType = 5;
    }



    @Override
    public int getViewType() {
        return viewType;
    }
}
