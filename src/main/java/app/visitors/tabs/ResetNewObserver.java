/*
 * Sets the session's showBanner flag back to false whenever it becomes true while the visitors
 * tabs view is alive.
 */
package app.visitors.tabs;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ResetNewObserver implements Observer {
    public final VisitorsTabsFragment owner;

    public ResetNewObserver(VisitorsTabsFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onChanged(Object obj) {
    VisitorsTabsFragment this$0 = owner;
    Boolean it = (Boolean) obj;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullExpressionValue(it, "it");
    // Setting false notifies this observer again, but a false value does nothing, so the updates
    // stop there.
    if (it) {
      this$0.user.showBanner.setValue(false);
    }
    }
}
