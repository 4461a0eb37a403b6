/*
 * Incoming picture row with view type 3. ChatAdapter loads imageUrl as the thumbnail, passes
 * bigImageUrl to the full-size viewer, and shows date as the row's date. The message id is kept by
 * MessageItem.
 */
package app.chat.message;

/**
 * ChatItem which holds a picture
 */
public final class PictureItem extends MessageItem {

    public final String imageUrl;
    public final String bigImageUrl;
    public final String date;

    public final int viewType;

    @Override
    public final int getViewType() {
        return viewType;
    }

    public PictureItem(String imageURL, String bigImageURL, String date, boolean read, String messageID) {
        super(messageID);

        // Fixed at 3 to match ChatAdapter's incomingImageType.
        this.viewType = 3;
        this.imageUrl = imageURL;
        this.bigImageUrl = bigImageURL;
        this.date = date;
    }
}
