/*
 * Handles a pull-to-refresh by asking the controller to update its filter, passing a
 * StopRefreshAction for the same layout so the spinner turns off when updateFilter invokes that
 * callback.
 */
package app.community.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DimensionsController owner;
    public final SwipeRefreshLayout swipeRefresh;

    public SwipeRefreshListener(DimensionsController dimensionsController, SwipeRefreshLayout swipeRefreshLayout) {
        this.owner = dimensionsController;
        this.swipeRefresh = swipeRefreshLayout;
    }

    @Override
    public final void onRefresh() {
        DimensionsController dimensionsController = this.owner;
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        // If the controller is null the Kotlin check throws and the spinner is left running.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dimensionsController, "this$0");
        dimensionsController.updateFilter(new StopRefreshAction(swipeRefreshLayout));
    }
}
