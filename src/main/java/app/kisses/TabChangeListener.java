package app.kisses;

import com.google.android.material.tabs.TabLayout;

import w.u.c.k;

public final class TabChangeListener
implements TabLayout.d {
    public final KissesViewModel viewModel;

    public TabChangeListener(KissesViewModel kissesViewModel) {
        this.viewModel = kissesViewModel;
    }

    @Override
    public void a(TabLayout.g tab) {
        k.e(tab, "tab");
    }

    @Override
    public void b(TabLayout.g tab) {
        k.e(tab, "tab");
    }

    /**
     * Only c forwards anything: it passes the tab's d into selectedTab. The other two callbacks
     * ignore the tab.
     */
    @Override
    public void c(TabLayout.g tab) {
        k.e(tab, "tab");
        this.viewModel.selectedTab.h(tab.d);
    }
}
