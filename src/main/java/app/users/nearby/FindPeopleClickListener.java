/*
 * Handles the empty-state button by asking the shared main view model to select main tab 0.
 */
package app.users.nearby;

import android.view.View;

import app.main.MainViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class FindPeopleClickListener implements View.OnClickListener {
    public final VisitorsListFragment owner;

    public FindPeopleClickListener(VisitorsListFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    VisitorsListFragment this$0 = owner;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
      MainViewModel mainViewModel = this$0.mainViewModel;
      // mainViewModel is a final field set in the constructor, so no initialisation check is
      // needed.
      mainViewModel.selectTab(0);
    }
}
