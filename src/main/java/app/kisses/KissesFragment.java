/*
 * Shows a tab bar whose selected index is stored in a KissesViewModel, and swaps the tab content
 * between child fragments. onCreateView gets that view model scoped to this fragment and inflates
 * the layout. It wires a TabChangeListener that writes each tab selection into selectedTab, and a
 * TabSelectionObserver that reads selectedTab back to select the tab and replace the content. The
 * session and main view model given to the constructor are read later by TabSelectionObserver to
 * build the child fragments. The session's isBusy flag is also watched, by TabResetObserver.
 */
package app.kisses;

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
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class KissesFragment
extends Fragment {
    /**
     * Not used here; TabSelectionObserver passes it, with user, into each child fragment it
     * creates.
     */
    public final MainViewModel mainViewModel;
    public final UserSession user;

    public KissesFragment(UserSession userSession, MainViewModel mainViewModel) {
        Intrinsics.checkNotNullParameter(userSession, "user");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.user = userSession;
        this.mainViewModel = mainViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Scoped to this fragment rather than its view, so selectedTab keeps the chosen index when
        // the view is recreated and the observer restores that tab.
        ViewModel model = new ViewModelProvider(this).get(KissesViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).get(KissesViewModel::class.java)");
        KissesViewModel kissesViewModel = (KissesViewModel)model;
        View root = layoutInflater.inflate(R.layout.fragment_kisses, viewGroup, false);
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // not registered twice on re-creation.
        this.user.isBusy.observe(this.getViewLifecycleOwner(), new TabResetObserver(this));
        View tabsView = root.findViewById(R.id.kisses_tabs);
        Intrinsics.checkNotNullExpressionValue(tabsView, "root.findViewById(R.id.kisses_tabs)");
        TabLayout tabLayout = (TabLayout)tabsView;
        TabChangeListener listener = new TabChangeListener(kissesViewModel);
        tabLayout.addOnTabSelectedListener(listener);
        // LiveData delivers the current value once the view is started, so the initial 0 selects
        // the first tab and loads its content without any user action.
        kissesViewModel.selectedTab.observe(this.getViewLifecycleOwner(), new TabSelectionObserver(tabLayout, this));
        Intrinsics.checkNotNullExpressionValue(root, "root");
        return root;
    }
}
