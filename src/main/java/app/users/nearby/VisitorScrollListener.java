/*
 * Requests the next page of nearby users once the grid is scrolled far enough that its last item
 * is visible.
 */
package app.users.nearby;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorScrollListener extends RecyclerView.OnScrollListener {
    public final GridLayoutManager layoutManager;

    public final VisitorsListFragment owner;

    public VisitorScrollListener(GridLayoutManager layoutManager, VisitorsListFragment owner) {
    this.layoutManager = layoutManager;
    this.owner = owner;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int i, int i2) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      // The condition holds when the last visible position reaches itemCount - 1: with 20 items,
      // seeing position 19 triggers a load. It is checked on every scroll callback, so it fires
      // again on each further scroll while the end stays visible.
      if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
        if (owner.viewModel != null) {
          owner.viewModel.loadNextPage();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
      }
    }
}
