/*
 * Sends the user to the store when the become-VIP button in a VipImageAdapter row is tapped.
 */
package app.vip.adapter;

import android.view.View;

import com.mivonia.community.activity.store.StoreActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VipClickListener implements View.OnClickListener {

    public final VipImageAdapter adapter;

    public VipClickListener(VipImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        VipImageAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");

        // Every row shares this behaviour, since no item is consulted.
        StoreActivity.start(adapter.context, adapter.user, 1);

    }
}
