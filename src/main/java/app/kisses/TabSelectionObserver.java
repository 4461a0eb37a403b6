/*
 * Reacts to each selectedTab value in two steps. It first selects the matching tab in the
 * TabLayout, then replaces the tabs_content area with a new child fragment. Index 0 gives
 * ReceivedKissesFragment and index 1 gives SentKissesFragment, each built from the host fragment's
 * session and main view model. The host's child fragment manager is used, so the content lives and
 * dies inside KissesFragment.
 */
package app.kisses;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.mivonia.community.R;

import app.kisses.received.ReceivedKissesFragment;
import app.users.liked.SentKissesFragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectionObserver implements Observer {
    public final TabLayout tabLayout;
    public final KissesFragment fragment;

    public TabSelectionObserver(TabLayout tabLayout, KissesFragment kissesFragment) {
        this.tabLayout = tabLayout;
        this.fragment = kissesFragment;
    }

    @Override
    public final void onChanged(Object object) {
        TabLayout tabLayout = this.tabLayout;
        KissesFragment kissesFragment = this.fragment;
        Integer tabIndex = (Integer)object;
        Intrinsics.checkNotNullParameter(tabLayout, "$tabLayout");
        Intrinsics.checkNotNullParameter(kissesFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(tabIndex, "tabIndex");
        // getTabAt returns null for an index with no tab, so selection is skipped. Any index other
        // than 0 or 1 also leaves the content unchanged.
        TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
        if (tab != null) {
            tab.select();
        }
        if (tabIndex == 0) {
            object = new ReceivedKissesFragment(kissesFragment.user, kissesFragment.mainViewModel);
            FragmentTransaction transaction = kissesFragment.getChildFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "childFragmentManager.beginTransaction()");
            // replace drops whatever fragment is in tabs_content. Each emission, including the
            // same index re-delivered after view re-creation, therefore builds a fresh child
            // rather than reusing the old one.
            transaction.replace(R.id.tabs_content, (Fragment)object);
            transaction.commit();
        } else if (tabIndex == 1) {
            object = new SentKissesFragment(kissesFragment.user, kissesFragment.mainViewModel);
            FragmentTransaction transaction = kissesFragment.getChildFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "childFragmentManager.beginTransaction()");
            transaction.replace(R.id.tabs_content, (Fragment)object);
            transaction.commit();
        }
    }
}
