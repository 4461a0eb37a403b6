/*
 * Immutable entry for one profile photo: its URL, which must be non-null, and whether it is
 * VIP-only.
 */
package app.profile.images;

import kotlin.jvm.internal.Intrinsics;

public final class ImageItem {
    public final String imageUrl;

    public final boolean vip;

    public ImageItem(String imageUrl, boolean vip) {
        Intrinsics.checkNotNullParameter(imageUrl, "imageURL");
        this.imageUrl = imageUrl;
        this.vip = vip;
    }
}
