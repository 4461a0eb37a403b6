/*
 * On every scroll of the image list, marks the indicator bubble at the index of the first fully
 * visible item as active and all the others as inactive. It reads the activity's layout manager
 * and bubble views, so both must be set up before scrolling starts.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.R;
import com.mivonia.community.activity.BigImageViewMultipleActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BigImageBubbleScrollListener extends RecyclerView.OnScrollListener {
    public final BigImageViewMultipleActivity activity;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = activity.layoutManager;
        if (layoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }

        // Returns -1 while no item is fully visible, for example mid-swipe, so no index matches
        // and every bubble shows inactive.
        int i = layoutManager.findFirstCompletelyVisibleItemPosition();

        int size = activity.imageViews.size();
        for (int ii = 0; ii < size; ii++) {
            activity.imageViews.get(ii).setImageResource(ii == i ? R.drawable.image_bubble_active : R.drawable.image_bubble_inactive_alt);
        }
    }

    public BigImageBubbleScrollListener(BigImageViewMultipleActivity activity) {
        this.activity = activity;
    }
}
