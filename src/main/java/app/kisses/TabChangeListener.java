/*
 * Copies the position of each newly selected tab into the shared selectedTab LiveData; reselection
 * and unselection do nothing beyond a null check.
 */
package app.kisses;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TabChangeListener
implements TabLayout.OnTabSelectedListener {
    public final KissesViewModel viewModel;

    public TabChangeListener(KissesViewModel kissesViewModel) {
        this.viewModel = kissesViewModel;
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
        // postValue delivers on the main thread later. When TabSelectionObserver then calls
        // select() on the already-selected tab, TabLayout reports a reselection, which posts
        // nothing here, so no loop forms.
        this.viewModel.selectedTab.postValue(tab.getPosition());
    }
}
