/*
 * Opens the full-size picture for an incoming image row. The click passes the adapter's activity
 * and user session, with the item's bigImageUrl, to BigImageViewActivity.start. ChatAdapter
 * creates one per bind, so it always refers to the row being shown.
 */
package app.chat.message;

import android.view.View;

import com.mivonia.community.activity.BigImageViewActivity;

/**
 * Callback when image message is clicked - start BigImageViewActivity
 */
public final class ImageMessageClickListener implements View.OnClickListener {

    public final ChatAdapter adapter;
    public final PictureItem item;

    @Override
    public final void onClick(View view) {

        ChatAdapter adapter = this.adapter;
        PictureItem item = this.item;

        BigImageViewActivity.start(adapter.activity, adapter.user, item.bigImageUrl);
    }

    public ImageMessageClickListener(ChatAdapter adapter, PictureItem item) {
        this.adapter = adapter;
        this.item = item;
    }

}
