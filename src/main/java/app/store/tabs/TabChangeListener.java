/*
 * Turns a user's tab pick into a view-model update. The selected tab's position is posted to the
 * activity view model's tabIndex LiveData, and observers of that value do the actual switching.
 * Reselect and unselect events are ignored.
 */
package app.store.tabs;

import com.google.android.material.tabs.TabLayout;
import com.mivonia.community.activity.store.StoreActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only onTabSelected reacts; the other two just check their argument.
 */
public final class TabChangeListener implements TabLayout.OnTabSelectedListener {
    public final StoreActivity activity;

    public TabChangeListener(StoreActivity storeActivity) {
        this.activity = storeActivity;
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
        TabViewModel tabViewModel = this.activity.viewModel;
        if (tabViewModel != null) {
            // The tab's position becomes the new tabIndex value.
            tabViewModel.tabIndex.postValue(Integer.valueOf(tab.getPosition()));
        } else {
            // Reached only when the activity's viewModel was never assigned. Kotlin reports an
            // uninitialized lateinit property, and the throw ends the method for the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
