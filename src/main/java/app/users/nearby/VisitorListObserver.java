/*
 * Pushes each new user list from the nearby view model into the fragment's adapter, then updates
 * which of the list, the empty-state layout and the loading bar is shown. It shares
 * refreshViewState with ContentStateObserver, so list changes and hasMore changes follow the same
 * visibility rules.
 */
package app.users.nearby;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import home.userlist.UserListAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorListObserver implements Observer {
    public final VisitorsListFragment owner;

    public final RecyclerView recyclerView;

    public final ConstraintLayout noContentLayout;

    public final ProgressBar loadingBar;

    public VisitorListObserver(VisitorsListFragment owner, RecyclerView recyclerView, ConstraintLayout noContentLayout, ProgressBar loadingBar) {
        this.owner = owner;
        this.recyclerView = recyclerView;
        this.noContentLayout = noContentLayout;
        this.loadingBar = loadingBar;
    }

  @Override
  public final void onChanged(Object obj) {
    VisitorsListFragment this$0 = owner;
    RecyclerView recyclerView = this.recyclerView;
    ConstraintLayout noContentLayout = this.noContentLayout;
    ProgressBar loadingBar = this.loadingBar;
    List it = (List) obj;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
    UserListAdapter userListAdapter = this$0.adapter;
    // A missing adapter throws UninitializedPropertyAccessException, and a null list throws
    // NullPointerException at the check below.
    if (userListAdapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
    Intrinsics.checkNotNullExpressionValue(it, "it");
    userListAdapter.submitItems(it, false);
    // Runs after submitting so the view state matches the list just delivered. refreshViewState
    // reads the list from the view model, not from the adapter.
    VisitorsListFragment.refreshViewState(this$0, recyclerView, noContentLayout, loadingBar);
  }
}
