/*
 * Opens the full-screen multi-image viewer when a profile image is tapped. It copies every adapter
 * item, VIP ones included, into parallel lists of URLs and VIP flags so that list indexes match
 * adapter positions. It then starts the viewer for a result with the tapped position.
 */
package app.profile.images;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivonia.community.activity.BigImageViewMultipleActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.UserSession;
import app.util.ViewUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageClickListener implements View.OnClickListener {
    public final ProfileImageAdapter this$0;

    public final int position;

    @Override
    public final void onClick(View view) {
        ProfileImageAdapter adapter = this$0;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ArrayList<String> images = new ArrayList<>();
        ArrayList<Boolean> vips = new ArrayList<>();
        Iterator<ImageItem> iterator = adapter.items.iterator();

        // The lists are built at click time, so images appended after binding are included; for
        // items a, b (VIP) and c with a tap on c, the extras are images a, b, c, vips false, true,
        // false and position 2.
        while (iterator.hasNext()) {
            ImageItem item = iterator.next();
            images.add(item.imageUrl);
            vips.add(Boolean.valueOf(item.vip));
        }

        Activity activity = adapter.activity;
        UserSession user = adapter.user;
        boolean[] vipFlags = CollectionsKt.toBooleanArray(vips);
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(user, "session");
        Intrinsics.checkNotNullParameter(images, "images");
        Intrinsics.checkNotNullParameter(vipFlags, "vips");
        Intent intent = new Intent(activity, BigImageViewMultipleActivity.class);
        ViewUtils.putExtraObject(intent, "session", user);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("vips", vipFlags);
        intent.putExtra("position", position);
        // The result comes back to the adapter's activity under request code 8.
        activity.startActivityForResult(intent, 8);
    }

    public ImageClickListener(ProfileImageAdapter this$0, int position) {
        this.this$0 = this$0;
        this.position = position;
    }
}
