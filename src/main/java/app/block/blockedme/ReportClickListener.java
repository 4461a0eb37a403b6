/*
 * Opens the report screen for the user in a BlockedMeAdapter row, passing the adapter's session
 * user plus the item's rdid and username to ReportUserActivity.launch.
 */
package app.block.blockedme;

import android.content.Context;
import android.view.View;

import com.mivonia.community.activity.report_user.ReportUserActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReportClickListener implements View.OnClickListener {

    public final BlockedMeAdapter adapter;
    public final BlockedMeUser item;

    public ReportClickListener(BlockedMeAdapter adapter, BlockedMeUser item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        BlockedMeAdapter listAdapter = this.adapter;
        BlockedMeUser clickedItem = this.item;
        Intrinsics.checkNotNullParameter(listAdapter, "this$0");
        Intrinsics.checkNotNullParameter(clickedItem, "$item");

        // getContext returns null when the fragment is detached; the click is then dropped rather
        // than throwing as requireContext would.
        Context context = listAdapter.tab.getContext();
        if (context != null) {
            ReportUserActivity.launch(
                    context,
                    listAdapter.user,
                    clickedItem.rdid,
                    clickedItem.username);
        }
    }
}
