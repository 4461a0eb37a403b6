/*
 * Observer for the blocked-users tab index. For each emitted index it selects the matching tab and
 * swaps the tabs_content container to that tab's fragment, built with the same user session. Index
 * 0 shows OthersBlockedUsersFragment and index 1 shows BlockedUsersFragment. Any other index only
 * tries the tab selection. With BlockedTabListener it forms a loop through
 * BlockedViewModel.selectedTab.
 */
package p.f.a.g2.blocked;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.mivonia.community.R;
import com.mivonia.community.activity.blocked.BlockedActivity;

import app.core.UserSession;
import app.blocked.OthersBlockedUsersFragment;
import app.blocklist.own.BlockedUsersFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectedHandler implements Observer {
    public final TabLayout tabLayout;
    public final BlockedActivity activity;
    public final UserSession user;

    public TabSelectedHandler(TabLayout tabLayout, BlockedActivity activity, UserSession user) {
        this.tabLayout = tabLayout;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onChanged(Object object) {
        TabLayout tabLayout = this.tabLayout;
        FragmentActivity activity = this.activity;
        UserSession user = this.user;
        Integer tabIndex = (Integer) object;
        int defaultIndex = BlockedActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(tabLayout, "$tabLayout");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullExpressionValue(tabIndex, "tabIndex");
        // getTabAt returns null for an index outside the tab range, so an unknown index leaves the
        // tabs unchanged instead of throwing.
        TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
        if (tab != null) {
            // Selecting a tab that is already selected fires onTabReselected rather than
            // onTabSelected, so BlockedTabListener does not post the same index again and the loop
            // ends.
            tab.select();
        }
        if (tabIndex.intValue() == 0) {
            // A new fragment is created on every emission, so returning to a tab rebuilds its
            // content. replace removes whatever fragment tabs_content held before.
            Fragment fragment = new OthersBlockedUsersFragment(user);
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
            transaction.replace(R.id.tabs_content, fragment);
            // commit only schedules the transaction; the fragment swap happens after this method
            // returns.
            transaction.commit();
        } else if (tabIndex.intValue() == 1) {
            Fragment fragment2 = new BlockedUsersFragment(user);
            FragmentManager supportFragmentManager2 = activity.getSupportFragmentManager();
            FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction2, "supportFragmentManager.beginTransaction()");
            transaction2.replace(R.id.tabs_content, fragment2);
            transaction2.commit();
        }
    }
}
