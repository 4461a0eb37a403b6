/*
 * Keeps the tab strip and the tab content in step with the index held by the tabs view model. Each
 * change selects the matching tab and, for index 0 or 1, swaps in a new content fragment.
 */
package app.visitors.tabs;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.users.favorites.VisitedProfilesFragment;
import app.users.nearby.VisitorsListFragment;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TabIndexObserver implements Observer {
    public final TabLayout tabLayout;

    public final VisitorsTabsFragment owner;

    public TabIndexObserver(TabLayout tabLayout, VisitorsTabsFragment owner) {
    this.tabLayout = tabLayout;
    this.owner = owner;
  }

  @Override
  public final void onChanged(Object obj) {
    TabLayout this_apply = tabLayout;
    VisitorsTabsFragment this$0 = owner;
    Integer tabIndex = (Integer) obj;
    Intrinsics.checkNotNullParameter(this_apply, "$tabLayout");
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullExpressionValue(tabIndex, "tabIndex");
    TabLayout.Tab tab = this_apply.getTabAt(tabIndex);
    // Selecting a tab that is already selected makes TabLayout report a reselect, which
    // TabSyncListener ignores, so a user tap does not loop back here.
    if (tab != null) {
      tab.select();
    }
    VisitorsTabsFragment this_apply2 = this$0;
    // A new fragment is created on every change, so the previous tab's state is not kept. Any
    // index other than 0 or 1 only selects the tab.
    if (tabIndex.intValue() == 0) {
      VisitorsListFragment visitorsListFragment = new VisitorsListFragment(this_apply2.user, this_apply2.mainViewModel);
      String str = "visitors";
      this_apply2.addTabFragment(visitorsListFragment, str);
    } else if (tabIndex.intValue() == 1) {
      VisitedProfilesFragment visitedProfilesFragment = new VisitedProfilesFragment(this_apply2.user, this_apply2.mainViewModel);
      String str2 = "visited";
      this_apply2.addTabFragment(visitedProfilesFragment, str2);
    }
    }
}
