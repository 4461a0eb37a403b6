/*
 * Reacts to each new selected-tab position from UnlocksViewModel by selecting that tab in the
 * TabLayout and replacing the fragment's content area with a fresh child fragment for it.
 * Positions 0, 1 and 2 map to the open, active and refused tab fragments, and only the open tab
 * also receives the UnlocksViewModel. Because LiveData redelivers the current value to a new
 * observer, the content is rebuilt each time the fragment's view is created.
 */
package app.unlocks;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import app.core.UserSession;
import app.main.MainViewModel;
import app.unlocks.active.ActiveTabFragment;
import app.unlocks.open.UnlocksOpenTabFragment;
import app.unlocks.refused.UnlocksRefusedTabFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectObserver implements Observer {
    public final TabLayout tabLayout;
    public final UnlocksFragment fragment;

    public TabSelectObserver(TabLayout tabLayout, UnlocksFragment unlocksFragment) {
        this.tabLayout = tabLayout;
        this.fragment = unlocksFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        TabLayout tabLayout = this.tabLayout;
        UnlocksFragment unlocksFragment = this.fragment;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(tabLayout, "$tabLayout");
        Intrinsics.checkNotNullParameter(unlocksFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(num, "it");
        // getTabAt returns null for a position the layout does not have, so select is skipped
        // rather than failing.
        TabLayout.Tab tabAt = tabLayout.getTabAt(num.intValue());
        if (tabAt != null) {
            // When the value came from the tab listener the tab is already selected, so TabLayout
            // reports a reselection, which the fragment's listener ignores; the value is therefore
            // not posted again.
            tabAt.select();
        }
        Fragment fragment = null;
        if (num.intValue() == 0) {
            UserSession user = unlocksFragment.user;
            MainViewModel mainViewModel = unlocksFragment.mainViewModel;
            UnlocksViewModel unlocksViewModel = unlocksFragment.viewModel;
            if (unlocksViewModel != null) {
                fragment = new UnlocksOpenTabFragment(user, mainViewModel, unlocksViewModel);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else if (num.intValue() == 1) {
            UserSession user2 = unlocksFragment.user;
            MainViewModel mainViewModel2 = unlocksFragment.mainViewModel;
            fragment = new ActiveTabFragment(user2, mainViewModel2);
        } else if (num.intValue() == 2) {
            UserSession user3 = unlocksFragment.user;
            MainViewModel mainViewModel3 = unlocksFragment.mainViewModel;
            fragment = new UnlocksRefusedTabFragment(user3, mainViewModel3);
        }
        // Any other position leaves the current content in place.
        if (fragment != null) {
            unlocksFragment.addTabFragment(fragment);
        }
    }
}
