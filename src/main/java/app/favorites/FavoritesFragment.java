/*
 * Hosts a two-tab screen whose tab index lives in a fragment-scoped FavoritesViewModel, so the
 * choice survives view recreation. A tap on a tab posts its position to selectedTab.
 * TabSelectObserver then selects the matching tab and swaps the child fragment under tabs_content.
 * The user session and main view model given to the constructor are handed down to whichever child
 * is shown. The fragment also watches the session's canSend flag through HideHintObserver.
 */
package app.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.mivonia.community.R;

import app.core.UserSession;
import app.main.MainViewModel;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class FavoritesFragment extends Fragment {
    public final UserSession user;
    public final MainViewModel mainViewModel;

    public FavoritesFragment(UserSession user, MainViewModel mainViewModel) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.user = user;
        this.mainViewModel = mainViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // ViewModelProvider(this) scopes the model to the fragment rather than to its view, so the
        // stored tab index outlives each onCreateView call and is re-delivered to the new
        // observer.
        final FavoritesViewModel favoritesViewModel = (FavoritesViewModel) new ViewModelProvider(this).get(FavoritesViewModel.class);
        View root = inflater.inflate(R.layout.fragment_favorites, container, false);
        this.user.canSend.observe(getViewLifecycleOwner(), new HideHintObserver(this));
        View findViewById = root.findViewById(R.id.favorites_tabs);
        Intrinsics.checkNotNullExpressionValue(findViewById, "root.findViewById(R.id.favorites_tabs)");
        TabLayout tabLayout = (TabLayout) findViewById;
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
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
                // postValue dispatches later on the main thread; if several taps post before that
                // dispatch, only the last position reaches the observers.
                favoritesViewModel.selectedTab.postValue(tab.getPosition());
            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);
        // The observer is tied to the view lifecycle, so it stops with the view. When the observer
        // calls select() on a tab that is already selected, TabLayout reports a reselection, which
        // does nothing here, so posting and observing do not loop.
        favoritesViewModel.selectedTab.observe(getViewLifecycleOwner(), new TabSelectObserver(tabLayout, this));
        Intrinsics.checkNotNullExpressionValue(root, "root");
        return root;
    }
}
