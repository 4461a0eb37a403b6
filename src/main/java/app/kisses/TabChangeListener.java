package app.kisses;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TabChangeListener
implements TabLayout.d {
    public final KissesViewModel viewModel;

    public TabChangeListener(KissesViewModel kissesViewModel) {
        this.viewModel = kissesViewModel;
    }

    @Override
    public void a(TabLayout.g tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void b(TabLayout.g tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    /**
     * Only c forwards anything: it passes the tab's d into selectedTab. The other two callbacks
     * ignore the tab.
     */
    @Override
    public void c(TabLayout.g tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        this.viewModel.selectedTab.postValue(tab.d);
    }
}
