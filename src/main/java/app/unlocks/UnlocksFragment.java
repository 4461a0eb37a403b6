/*
 * Hosts the three-tab unlocks screen: a TabLayout, a content area swapped by child-fragment
 * transactions, and two reminder bells. Tab selection runs in a loop: the tab listener posts the
 * position into UnlocksViewModel.selectedTab, and TabSelectObserver reacts by selecting the tab
 * and replacing the content. viewModel must be assigned in onCreate before onCreateView or any
 * observer touches it, and the child fragment factory must be installed before super.onCreate
 * restores child fragments.
 */
package app.unlocks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.mivonia.community.R;

import app.core.UserSession;
import app.main.MainViewModel;
import app.ui.factory.UnlockFragmentFactory;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class UnlocksFragment extends Fragment {
    public final UserSession user;
    public final MainViewModel mainViewModel;
    /**
     * Set once in onCreate; reads before that end in UninitializedPropertyAccessException through
     * the checks that use it.
     */
    public UnlocksViewModel viewModel;

    public UnlocksFragment(UserSession userSession, MainViewModel mainViewModel) {
        Intrinsics.checkNotNullParameter(userSession, "user");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.user = userSession;
        this.mainViewModel = mainViewModel;
    }

    /**
     * Replaces whatever sits in R.id.tabs_content with the given fragment through the child
     * fragment manager, so the tab content lives and dies with this fragment.
     */
    public final void addTabFragment(Fragment fragment) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "childFragmentManager.beginTransaction()");
        transaction.replace(R.id.tabs_content, fragment);
        // commit is asynchronous; the swap happens when the manager next runs its pending
        // transactions.
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Scoped to this fragment, the view model outlives view re-creation and configuration
        // changes, so the selected tab survives them.
        UnlocksViewModel unlocksViewModel = new ViewModelProvider(this).get(UnlocksViewModel.class);
        Intrinsics.checkNotNullExpressionValue(unlocksViewModel, "ViewModelProvider(this).get(UnlocksViewModel::class.java)");
        this.viewModel = unlocksViewModel;
        FragmentManager childFragmentManager = getChildFragmentManager();
        UserSession userSession = this.user;
        MainViewModel mainViewModel = this.mainViewModel;
        UnlocksViewModel unlocksViewModel2 = this.viewModel;
        if (unlocksViewModel2 != null) {
            // Installed before super.onCreate because the child manager recreates saved child
            // fragments there, and the tab fragments take constructor arguments that default
            // instantiation cannot supply.
            childFragmentManager.setFragmentFactory(new UnlockFragmentFactory(userSession, mainViewModel, unlocksViewModel2));
            super.onCreate(bundle);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_unlocks, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.tabs);
        Intrinsics.checkNotNullExpressionValue(findViewById, "root.findViewById(R.id.tabs)");
        TabLayout tabLayout = (TabLayout) findViewById;
        // Stores the position of the selected tab in the view model.
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                UnlocksViewModel unlocksViewModel = UnlocksFragment.this.viewModel;
                if (unlocksViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // postValue delivers on the main thread later, so observers run after this
                // callback returns.
                unlocksViewModel.selectedTab.postValue(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
            }
        };
        tabLayout.addOnTabSelectedListener(listener);
        UnlocksViewModel unlocksViewModel = this.viewModel;
        if (unlocksViewModel != null) {
            // Observers use the view lifecycle owner so they are removed when the view is
            // destroyed and registered afresh on the next onCreateView.
            unlocksViewModel.selectedTab.observe(getViewLifecycleOwner(), new TabSelectObserver(tabLayout, this));
            View findViewById2 = inflate.findViewById(R.id.reminder_bell_open);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "root.findViewById(R.id.reminder_bell_open)");
            ImageView imageView = (ImageView) findViewById2;
            // The open-tab bell follows isPremium and the active-tab bell follows isMuted; each
            // bell observer also reads the current tab when its flag changes.
            this.user.isPremium.observe(getViewLifecycleOwner(),
                    new OpenBellObserver(imageView, this));
            View findViewById3 = inflate.findViewById(R.id.reminder_bell_active);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "root.findViewById(R.id.reminder_bell_active)");
            ImageView imageView2 = (ImageView) findViewById3;
            this.user.isMuted.observe(getViewLifecycleOwner(),
                    new ActiveBellObserver(imageView2, this));
            Intrinsics.checkNotNullExpressionValue(inflate, "root");
            return inflate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
