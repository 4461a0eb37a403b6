/*
 * Re-decides whether the list, the empty-state layout or the loading bar is visible each time the
 * nearby view model's hasMore flag changes. It passes the views captured at construction to the
 * fragment's shared refreshViewState.
 */
package app.users.nearby;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ContentStateObserver implements Observer {
    public final VisitorsListFragment owner;

    public final RecyclerView recyclerView;

    public final ConstraintLayout noContentLayout;

    public final ProgressBar loadingBar;

    public ContentStateObserver(VisitorsListFragment owner, RecyclerView recyclerView, ConstraintLayout noContentLayout, ProgressBar loadingBar) {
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
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
      // The new value is not used here: refreshViewState rereads both users and hasMore from the
      // view model. A hasMore change therefore gives the same result as a list change.
      VisitorsListFragment.refreshViewState(this$0, recyclerView, noContentLayout, loadingBar);
    }
}
