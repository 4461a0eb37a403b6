/*
 * Scrolls a RecyclerView so the item at a stored position lines up with where the snap helper
 * wants it, moving by the distance the helper computes. It works in a single run and does nothing
 * if the item has no view yet.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SnapScrollRunnable implements Runnable {
    public final LinearLayoutManager layoutManager;
    public final int position;
    public final androidx.recyclerview.widget.SnapHelper snapHelper;
    public final RecyclerView recyclerView;

    @Override
    public final void run() {
        // Null when the item at this position is not currently laid out, and then nothing scrolls.
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            // The array holds the x then y offset; for example {0, 40} scrolls down 40 pixels,
            // while {0, 0} means the view is already snapped and is skipped.
            int[] snapDistance = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
            // Skip if no snapping is needed
            if (snapDistance != null && snapDistance.length > 1 && (snapDistance[0] != 0 || snapDistance[1] != 0)) {
                recyclerView.scrollBy(snapDistance[0], snapDistance[1]);
            }
        }
    }

    public SnapScrollRunnable(LinearLayoutManager layoutManager, int position, androidx.recyclerview.widget.SnapHelper snapHelper,
                              RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.position = position;
        this.snapHelper = snapHelper;
        this.recyclerView = recyclerView;
    }
}
