/*
 * Writes the position of a newly selected tab into the tabs view model, where TabIndexObserver
 * turns it into the matching content.
 */
package app.visitors.tabs;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TabSyncListener implements TabLayout.OnTabSelectedListener {
    public final VisitorsViewModel tabsViewModel;

    public TabSyncListener(VisitorsViewModel tabsViewModel) {
        this.tabsViewModel = tabsViewModel;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        this.tabsViewModel.selectedTab.setValue(tab.getPosition());
    }

    /**
     * Unselect and reselect events change nothing. A reselect happens when TabIndexObserver
     * selects the tab the user already picked.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }
}
