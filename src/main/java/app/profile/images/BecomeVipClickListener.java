/*
 * Click handler for the become-VIP button on a profile image: it opens StoreActivity from the
 * adapter's activity with the adapter's user session and the value 1.
 */
package app.profile.images;

import android.view.View;

import com.mivonia.community.activity.store.StoreActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BecomeVipClickListener implements View.OnClickListener {
    public final ProfileImageAdapter this$0;

    @Override
    public final void onClick(View view) {
        ProfileImageAdapter adapter = this$0;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        StoreActivity.start(adapter.activity, adapter.user, 1);
    }

    public BecomeVipClickListener(ProfileImageAdapter this$0) {
        this.this$0 = this$0;
    }
}
