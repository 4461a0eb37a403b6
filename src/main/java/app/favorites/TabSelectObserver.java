/*
 * Reacts to a new selected-tab index by syncing the TabLayout and swapping the child fragment
 * shown in tabs_content. Index 0 shows app.social.favorites.FavoritesFragment and index 1 shows
 * FollowerFragment, both built from the parent's session and main view model. Any other index only
 * selects a tab if one exists at that position.
 */
package app.favorites;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.mivonia.community.R;

import app.favorites.followers.FollowerFragment;

import androidx.lifecycle.Observer;

public final class TabSelectObserver implements Observer {
    public final TabLayout tabLayout;
    public final FavoritesFragment favoritesFragment;

    public TabSelectObserver(TabLayout tabLayout, FavoritesFragment favoritesFragment) {
        this.tabLayout = tabLayout;
        this.favoritesFragment = favoritesFragment;
    }

    @Override
    public final void onChanged(Object o) {
        Integer num = (Integer) o;
        // getTabAt returns null for an index outside the tab range, hence the check before
        // select().
        TabLayout.Tab tab = this.tabLayout.getTabAt(num);
        if (tab != null) {
            tab.select();
        }
        Fragment fragment = null;
        if (num.intValue() == 0) {
            fragment = new app.social.favorites.FavoritesFragment(this.favoritesFragment.user, this.favoritesFragment.mainViewModel);
        } else {
            if (num.intValue() == 1) {
                fragment = new FollowerFragment(this.favoritesFragment.user, this.favoritesFragment.mainViewModel);
            }
        }
        // A fresh child is built on every change. replace removes the previous child from
        // tabs_content, and commit runs the transaction asynchronously on the child fragment
        // manager.
        if (fragment != null) {
            androidx.fragment.app.FragmentManager childFragmentManager = this.favoritesFragment.getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(R.id.tabs_content, fragment);
            transaction.commit();
        }
    }
}
