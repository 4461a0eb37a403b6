/*
 * Hosts the visitors area, a tab strip over a container that holds either the visitors list or the
 * visited profiles. The selected index lives in a fragment-scoped view model. TabSyncListener
 * writes the index on taps, and TabIndexObserver reads it back to select the tab and swap the
 * child fragment through addTabFragment. The fragment also clears the session's showBanner flag
 * while its view is alive.
 */
package app.visitors.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.UserSession;
import app.main.MainViewModel;

import com.google.android.material.tabs.TabLayout;
import com.mivonia.community.R;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorsTabsFragment extends Fragment {
    public final UserSession user;

    public final MainViewModel mainViewModel;

    public VisitorsTabsFragment(UserSession user, MainViewModel mainViewModel) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.user = user;
        this.mainViewModel = mainViewModel;
    }

    /**
     * The child fragment manager keeps the tab content owned by this fragment, and replace removes
     * whatever the container held before.
     */
    public final void addTabFragment(Fragment fragment, String str) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(ft, "childFragmentManager.beginTransaction()");
        ft.replace(R.id.tabs_content, fragment, str);
        ft.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Scoped to this fragment, so the selected tab survives view recreation.
        ViewModel viewModel = new ViewModelProvider(this).get(VisitorsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(VisitorsViewModel::class.java)");
        VisitorsViewModel tabsViewModel = (VisitorsViewModel) viewModel;
        View root = inflater.inflate(R.layout.fragment_visitors, container, false);
        this.user.showBanner.observe(getViewLifecycleOwner(), new ResetNewObserver(this));
        final TabLayout tabLayout = (TabLayout) root.findViewById(R.id.visitor_tabs);
        Intrinsics.checkNotNullExpressionValue(tabLayout, "root.findViewById(R.id.visitor_tabs)");
        tabLayout.addOnTabSelectedListener(new TabSyncListener(tabsViewModel));
        // Once the view starts, the current index (0 at first) is delivered, which adds the first
        // tab's content.
        tabsViewModel.selectedTab.observe(getViewLifecycleOwner(), new TabIndexObserver(tabLayout, this));
        Intrinsics.checkNotNullExpressionValue(root, "root");
        return root;
    }
}
