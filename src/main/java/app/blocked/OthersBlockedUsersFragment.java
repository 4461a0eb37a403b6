/*
 * Shows a paged, scrolling list of blocked users for one session, backed by BlockedUsersViewModel.
 * onCreateView gets the view model from the fragment's own ViewModelStore, creating it through
 * OthersViewModelFactory only when none is stored. It then inflates the layout, binds a
 * RecyclerView to a BlockedListAdapter and registers observers on the view model's blockedUsers,
 * hasMore, loading and unblockedEvent values. The list and hasMore observers both call
 * updateVisibility, which shows either the list, a spinner or the empty panel. Scrolling to the
 * last row asks the view model for the next page.
 */
package app.blocked;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.UserSession;
import app.block.blocked.BlockedListAdapter;

import com.mivonia.community.R;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class OthersBlockedUsersFragment extends Fragment {
    /**
     * Session handed to both the view-model factory and the adapter; kept as a field so every
     * rebuild of the view in onCreateView can reuse it.
     */
    public final UserSession user;

    public OthersBlockedUsersFragment(UserSession userSession) {
        Intrinsics.checkNotNullParameter(userSession, "user");
        this.user = userSession;
    }

    /**
     * Picks one visible state. A non-empty list shows the list and hides the empty panel and
     * spinner. An empty list with hasMore true shows only the spinner. An empty list with hasMore
     * false shows only the empty panel. Both LiveData values must already hold a value, since they
     * are read through getValue() and dereferenced directly.
     */
    public static final void updateVisibility(BlockedUsersViewModel blockedUsersViewModel, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
        if (blockedUsersViewModel.blockedUsers.getValue().size() > 0) {
            ViewUtils.show(recyclerView);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "layoutNoMoreContent");
            ViewUtils.hide(constraintLayout);
        } else {
            boolean booleanValue = blockedUsersViewModel.hasMore.getValue().booleanValue();
            ViewUtils.hide(recyclerView);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "layoutNoMoreContent");
            // Returning early keeps the spinner shown; the other two paths fall through to the
            // final hide call.
            if (booleanValue) {
                ViewUtils.hide(constraintLayout);
                ViewUtils.show(progressBar);
                return;
            }
            ViewUtils.show(constraintLayout);
        }
        ViewUtils.hide(progressBar);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        UserSession userSession = this.user;
        OthersViewModelFactory factory = new OthersViewModelFactory(userSession);
        // This repeats the lookup that ViewModelProvider.get performs. The model is stored under
        // the default key plus the class's canonical name, so it outlives view recreation and the
        // factory runs only when the store holds no instance under that key.
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = BlockedUsersViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<BlockedUsersViewModel> cls = BlockedUsersViewModel.class;
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = viewModelStore.get(key);
        // A stored instance is reused, and the requery hook runs only if the factory also
        // implements OnRequeryFactory.
        if (cls.isInstance(viewModel)) {
            if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) factory).onRequery(viewModel);
            }
        } else {
            viewModel = factory.create(BlockedUsersViewModel.class);
            viewModelStore.put(key, viewModel);
        }
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(VM::class.java)");
        BlockedUsersViewModel blockedUsersViewModel = (BlockedUsersViewModel) viewModel;
        // This single adapter instance is shared by the scroll listener and the list and loading
        // observers, so they all see the same rows.
        BlockedListAdapter blockedListAdapter = new BlockedListAdapter(this, blockedUsersViewModel, this.user);
        View inflate = layoutInflater.inflate(R.layout.fragment_blocked_users, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(findViewById, "root.findViewById(R.id.loading)");
        ProgressBar progressBar = (ProgressBar) findViewById;
        ConstraintLayout findViewById2 = (ConstraintLayout) inflate.findViewById(R.id.layout_no_content);
        TextView textView = (TextView) findViewById2.findViewById(R.id.text_title);
        // The empty panel's title is set to the blockings_info_title_me string.
        textView.setText(getResources().getString(R.string.blockings_info_title_me));
        View findViewById3 = inflate.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "root.findViewById(R.id.recyclerView)");
        RecyclerView recyclerView = (RecyclerView) findViewById3;
        // the result is not used
        getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setAdapter(blockedListAdapter);
        recyclerView.setHasFixedSize(true);
        // Paging trigger; see OthersLoadMoreListener for the condition.
        recyclerView.addOnScrollListener(new OthersLoadMoreListener(linearLayoutManager, blockedListAdapter, blockedUsersViewModel));
        // These three observers are bound to the view lifecycle, so they detach when the view is
        // destroyed, and the next onCreateView registers them again.
        blockedUsersViewModel.blockedUsers.observe(getViewLifecycleOwner(), new OthersListObserver(blockedListAdapter, blockedUsersViewModel, recyclerView, findViewById2, progressBar));
        blockedUsersViewModel.hasMore.observe(getViewLifecycleOwner(), new OthersVisibilityObserver(blockedUsersViewModel, recyclerView, findViewById2, progressBar));
        blockedUsersViewModel.loading.observe(getViewLifecycleOwner(), new OthersEmptyStateObserver(blockedListAdapter));
        // Uses the fragment rather than the view lifecycle as owner, so the toast observer stays
        // active until the fragment itself is destroyed.
        blockedUsersViewModel.unblockedEvent.observe(this, new RemovedToastObserver(this));
        Intrinsics.checkNotNullExpressionValue(inflate, "root");
        return inflate;
    }
}
