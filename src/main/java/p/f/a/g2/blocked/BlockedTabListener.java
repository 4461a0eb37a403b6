/*
 * TabLayout listener that posts each newly selected tab's position into
 * BlockedViewModel.selectedTab, which TabSelectedHandler observes. Reselect and unselect events
 * only null-check their argument.
 */
package p.f.a.g2.blocked;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public final class BlockedTabListener implements TabLayout.OnTabSelectedListener {
    public final BlockedViewModel viewModel;

    public BlockedTabListener(BlockedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // postValue hands the index to the main thread, so observers see it after this callback
        // returns.
        this.viewModel.selectedTab.postValue(tab.getPosition());
    }
}
