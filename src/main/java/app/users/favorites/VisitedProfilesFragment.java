/*
 * onCreateView creates a FavoriteUsersViewModel and a UserListAdapter, then drives the screen from
 * the view model's LiveData. users fills the adapter; users and hasMore choose between the list,
 * the loading bar and the empty state; loading adds or removes a loading row; visited shows the
 * refresh button. Reaching the last item asks for the next page, and both the refresh button and
 * onResume with visited set call reset. onDestroy releases the adapter's lifecycles.
 */
package app.users.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.UserSession;
import app.main.MainViewModel;
import app.util.ViewUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivonia.community.R;

import home.userlist.UserListAdapter;
import home.userlist.UserViewModel;
import home.userlist.UserViewModelFactory;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Visited-profiles tab: the profiles this user has visited, in the same paged grid as the visitor
 * list (refresh button, loading bar, empty state offering to find people), fed by
 * FavoriteUsersViewModel.
 */
public final class VisitedProfilesFragment extends Fragment {
    public final UserSession user;

    public final MainViewModel mainViewModel;

    /**
     * Set in onCreateView. It is null until the first view is made, which onResume checks.
     */
    public FavoriteUsersViewModel viewModel;

    /**
     * A new adapter is made on each onCreateView; onDestroy checks it for null.
     */
    public UserListAdapter adapter;

    public VisitedProfilesFragment(UserSession user, MainViewModel mainViewModel) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.user = user;
        this.mainViewModel = mainViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Scoped to this fragment, so the loaded pages survive view recreation.
        this.viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // modelClass is ignored, as this factory is only asked for FavoriteUsersViewModel.
                return (T) new FavoriteUsersViewModel(user);
            }
        }).get(FavoriteUsersViewModel.class);
        UserViewModel userViewModel = new ViewModelProvider(this, new UserViewModelFactory(this.user)).get(UserViewModel.class);
        this.adapter = new UserListAdapter(this.user, inflater.getContext(), userViewModel, false, 8);
        View root = inflater.inflate(R.layout.fragment_visitors_my_visitors, container, false);
        ConstraintLayout noContentLayout = (ConstraintLayout) root.findViewById(R.id.layout_no_content);
        // The button is looked up inside the empty-state layout; if it is missing, no handler is
        // set.
        Button findPeople = (Button) noContentLayout.findViewById(R.id.button_find_people);
        if (findPeople != null) {
            findPeople.setOnClickListener(view -> mainViewModel.selectTab(0));
        }
        ProgressBar loadingBar = (ProgressBar) root.findViewById(R.id.loading);
        FloatingActionButton buttonRefresh = (FloatingActionButton) root.findViewById(R.id.button_refresh);
        buttonRefresh.setOnClickListener(view -> viewModel.reset());
        RecyclerView recycler = (RecyclerView) root.findViewById(R.id.recyclerView);
        // Read from resources, so the column count can differ per screen configuration.
        final int spanCount = getResources().getInteger(R.integer.UserEntrySpanCount);
        // 1 is RecyclerView.VERTICAL: the grid scrolls downward, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount, 1, false);
        // View type 0 (a user) takes one column; loading and banner rows fill the row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with spanCount 3, three users share one grid row, while a loading item
                // fills a row of its own.
                return adapter.getItemViewType(position) != 0 ? spanCount : 1;
            }
        });
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);
        recycler.setHasFixedSize(true);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll event while the last position is in view, so loadNextPage
                // can be called repeatedly for the same page. With 20 items, seeing position 19
                // triggers it.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    viewModel.loadNextPage();
                }
            }
        });
        viewModel.visited.observe(getViewLifecycleOwner(), show -> buttonRefresh.setVisibility(show ? View.VISIBLE : View.GONE));
        viewModel.users.observe(getViewLifecycleOwner(), users -> {
            // The raw List cast passes the users list where the adapter expects its own item list
            // type.
            adapter.submitItems((List) users, false);
            refreshViewState(recycler, noContentLayout, loadingBar);
        });
        // hasMore only changes which view shows for an empty list, so it reruns refreshViewState
        // without touching the adapter.
        viewModel.hasMore.observe(getViewLifecycleOwner(), hasMore -> refreshViewState(recycler, noContentLayout, loadingBar));
        viewModel.loading.observe(getViewLifecycleOwner(), loading -> {
            // While a page loads, a loading row is added; the span lookup gives it the full row
            // width.
            if (loading) {
                adapter.addLoadingItem();
            } else {
                adapter.removeLoadingItems();
            }
        });
        return root;
    }

    // Shows the list when it has entries; otherwise the loading indicator while more may come, else the empty state.
    private void refreshViewState(RecyclerView recyclerView, ConstraintLayout noContentLayout, ProgressBar progressBar) {
        // users and hasMore must already hold values, as both are read without null checks. With
        // no users and hasMore true, only the progress bar shows; with no users and hasMore false,
        // the empty state shows and the bar is hidden.
        if (viewModel.users.getValue().size() > 0) {
            ViewUtils.show(recyclerView);
            ViewUtils.hide(noContentLayout);
        } else {
            ViewUtils.hide(recyclerView);
            if (viewModel.hasMore.getValue()) {
                ViewUtils.hide(noContentLayout);
                ViewUtils.show(progressBar);
                return;
            }
            ViewUtils.show(noContentLayout);
        }
        ViewUtils.hide(progressBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back while visited is set reloads the list, as the refresh button would.
        if (viewModel != null && viewModel.visited.getValue()) {
            viewModel.reset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Runs when the fragment itself is destroyed, not when only its view is. The null
            // check covers a fragment that never made a view.
            adapter.destroyLifecycles();
        }
    }
}
