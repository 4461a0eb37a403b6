/*
 * Handles taps on the refresh button by calling reset on the fragment's nearby view model.
 */
package app.users.nearby;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshClickListener implements View.OnClickListener {
    public final VisitorsListFragment owner;

    public RefreshClickListener(VisitorsListFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    VisitorsListFragment this$0 = owner;
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      NearbyUsersViewModel nearbyUsersViewModel = this$0.viewModel;
      // viewModel is only set in onCreateView, so a tap before that throws
      // UninitializedPropertyAccessException instead of doing nothing.
      if (nearbyUsersViewModel != null) {
        nearbyUsersViewModel.reset();
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
      }
    }
}
