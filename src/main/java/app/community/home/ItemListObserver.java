/*
 * Pushes each new item list into the user list adapter and then recomputes the screen's no-result
 * state. It does this through DimensionsController.updateNoResultState with the swipe refresh, the
 * loading layout and the progress bar. The adapter is updated before that state refresh runs, the
 * same refresh ProgressRefreshObserver triggers when its flag changes.
 */
package app.community.home;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import home.userlist.UserListAdapter;

import java.util.List;

public final class ItemListObserver implements androidx.lifecycle.Observer {
    public final UserListAdapter itemAdapter;
    public final DimensionsController owner;
    public final SwipeRefreshLayout swipeRefresh;
    public final LinearLayout loadingLayout;
    public final ProgressBar progressBar;

    public ItemListObserver(UserListAdapter userListAdapter, DimensionsController dimensionsController, SwipeRefreshLayout swipeRefreshLayout, LinearLayout linearLayout, ProgressBar progressBar2) {
        this.itemAdapter = userListAdapter;
        this.owner = dimensionsController;
        this.swipeRefresh = swipeRefreshLayout;
        this.loadingLayout = linearLayout;
        this.progressBar = progressBar2;
    }

    @Override
    public final void onChanged(Object obj) {
        UserListAdapter userListAdapter = this.itemAdapter;
        DimensionsController dimensionsController = this.owner;
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        LinearLayout linearLayout = this.loadingLayout;
        ProgressBar progressBar2 = this.progressBar;
        List list = (List) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userListAdapter, "$itemArrayAdapter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dimensionsController, "this$0");
        // A null list fails this check and throws before the adapter or the state is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
        // The list is submitted with the second argument set to true before the no-result state is
        // recomputed.
        userListAdapter.submitItems(list, true);
        DimensionsController.updateNoResultState(dimensionsController, swipeRefreshLayout, linearLayout, progressBar2);
    }
}
