package app.store.tabs;

import com.google.android.material.tabs.TabLayout;
import com.mivonia.community.activity.store.StoreActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only c reacts; a and b just check their argument.
 */
public final class TabChangeListener implements TabLayout.d {
    public final StoreActivity activity;

    public TabChangeListener(StoreActivity storeActivity) {
        this.activity = storeActivity;
    }

    @Override
    public void a(TabLayout.g tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void b(TabLayout.g tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void c(TabLayout.g tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        TabViewModel tabViewModel = this.activity.viewModel;
        if (tabViewModel != null) {
            // The tab's d field becomes the new tabIndex value.
            tabViewModel.tabIndex.postValue(Integer.valueOf(tab.d));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            // A missing viewModel always ends here, raising a NullPointerException.
            throw null;
        }
    }
}
