/*
 * Mirrors the nearby view model's loading flag in the list. While the flag is true it adds a
 * loading entry to the fragment's adapter, and when it turns false it removes the loading entries.
 */
package app.users.nearby;

import androidx.lifecycle.Observer;

import home.userlist.UserListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterToggleObserver implements Observer {
    public final VisitorsListFragment owner;

    public AdapterToggleObserver(VisitorsListFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onChanged(Object obj) {
    VisitorsListFragment this$0 = owner;
    Boolean show = (Boolean) obj;
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullExpressionValue(show, "it");
      UserListAdapter userListAdapter = this$0.adapter;
      // The adapter is read on each change, so it must already be set. onCreateView assigns it
      // before registering this observer, and a null adapter throws
      // UninitializedPropertyAccessException.
      if (show) {
        if (userListAdapter != null) {
          userListAdapter.addLoadingItem();
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("adapter");
          throw null;
        }
      } else if (userListAdapter != null) {
        userListAdapter.removeLoadingItems();
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
      }
    }
}
