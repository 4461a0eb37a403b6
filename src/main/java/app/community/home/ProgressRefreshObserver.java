/*
 * Recomputes the no-result state whenever the observed boolean changes, passing the swipe refresh,
 * content layout and progress bar to DimensionsController.updateNoResultState. The boolean is cast
 * but unused, so true, false and null all cause the same refresh.
 */
package app.community.home;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ProgressRefreshObserver implements androidx.lifecycle.Observer {
    public final DimensionsController owner;
    public final SwipeRefreshLayout swipeRefresh;
    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;

    public ProgressRefreshObserver(DimensionsController dimensionsController, SwipeRefreshLayout swipeRefreshLayout, LinearLayout linearLayout, ProgressBar progressBar2) {
        this.owner = dimensionsController;
        this.swipeRefresh = swipeRefreshLayout;
        this.contentLayout = linearLayout;
        this.progressBar = progressBar2;
    }

    @Override
    public final void onChanged(Object obj) {
        DimensionsController dimensionsController = this.owner;
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        LinearLayout linearLayout = this.contentLayout;
        ProgressBar progressBar2 = this.progressBar;
        Boolean bool = (Boolean) obj;
        // Only the controller is checked here; the three views are passed on as captured.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dimensionsController, "this$0");
        DimensionsController.updateNoResultState(dimensionsController, swipeRefreshLayout, linearLayout, progressBar2);
    }
}
