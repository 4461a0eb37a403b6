/*
 * Opens BigImageViewActivity for an image URL captured at construction. ChatAdapter uses it for
 * outgoing image rows, passing the item's imageUrl, and clears the listener instead when that URL
 * is null.
 */
package app.chat.message;

import android.view.View;

import com.mivonia.community.activity.BigImageViewActivity;

/**
 * Callback when image is clicked - start BigImageViewActivity with the given image url
 */
public final class ImageUrlClickListener implements View.OnClickListener {

    public final ChatAdapter adapter;
    public final String imageUrl;

    @Override
    public final void onClick(View view) {

        ChatAdapter adapter = this.adapter;
        String imageUrl = this.imageUrl;

        BigImageViewActivity.start(adapter.activity, adapter.user, imageUrl);
    }

    public ImageUrlClickListener(ChatAdapter adapter, String imageUrl) {
        this.adapter = adapter;
        this.imageUrl = imageUrl;
    }

}
