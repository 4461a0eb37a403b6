/*
 * Click handler that makes a back control on the blocked-users screen act like the back key,
 * calling onBackPressed after a null check on the activity.
 */
package p.f.a.g2.blocked;

import android.view.View;

import com.mivonia.community.activity.blocked.BlockedActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BlockedBackListener implements View.OnClickListener {
    public final BlockedActivity activity;

    public BlockedBackListener(BlockedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BlockedActivity activity = this.activity;
        int defaultIndex = BlockedActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
