/*
 * Builds the visitors list screen: a grid of users from a nearby-users view model, with a refresh
 * button, an empty-state layout holding a find-people button, and a loading bar. onCreateView
 * creates the view model and adapter first, then wires the listener and observer classes of this
 * package, which call back into the public viewModel and adapter fields. Changes to the list and
 * to hasMore both go through refreshViewState, loading changes add or remove adapter loading
 * entries, and scrolling to the end requests the next page.
 */
package app.users.nearby;

import android.content.Context;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivonia.community.R;

import home.userlist.UserListAdapter;
import home.userlist.UserViewModel;
import home.userlist.UserViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

import app.util.ViewUtils;

public final class VisitorsListFragment extends Fragment {
    public final UserSession user;

    /**
     * Used in this package only by the find-people button, to switch the main tab.
     */
    public final MainViewModel mainViewModel;

    public VisitorsListFragment(UserSession user, MainViewModel mainViewModel) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.user = user;
        this.mainViewModel = mainViewModel;
    }

    /**
     * Null until onCreateView. The listeners and observers throw
     * UninitializedPropertyAccessException if they find it null, while onResume skips silently.
     */
    public NearbyUsersViewModel viewModel;

    /**
     * A new adapter is built on each onCreateView, and the span lookup and two observers read it
     * on every callback.
     */
    public UserListAdapter adapter;

    /**
     * Order matters here: viewModel and adapter must be assigned before any observer is attached,
     * because every observer reads them when a value is delivered.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Both providers are scoped to this fragment, so a recreated view gets the same view model
        // instances for as long as the fragment lives.
        VisitorsViewModelFactory visitorsViewModelFactory = new VisitorsViewModelFactory(this.user);
        ViewModel nearbyUsersViewModel = new ViewModelProvider(this, visitorsViewModelFactory).get(NearbyUsersViewModel.class);
        Intrinsics.checkNotNullExpressionValue(nearbyUsersViewModel, "get(VM::class.java)");
        this.viewModel = (NearbyUsersViewModel) nearbyUsersViewModel;
        UserViewModelFactory userViewModelFactory = new UserViewModelFactory(this.user);
        ViewModel userViewModel = new ViewModelProvider(this, userViewModelFactory).get(UserViewModel.class);
        Intrinsics.checkNotNullExpressionValue(userViewModel, "get(VM::class.java)");
        UserViewModel userViewModel3 = (UserViewModel) userViewModel;
        Context context = inflater.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "inflater.context");
        adapter = new UserListAdapter(this.user, context, userViewModel3, false, 8);
        View root = inflater.inflate(R.layout.fragment_visitors_my_visitors, container, false);
        // The empty-state layout is looked up first so its nested find-people button can be found
        // inside it. The button is null-checked, but the cast below expects the layout to exist.
        View findViewById = root.findViewById(R.id.layout_no_content);
        Button findPeople = (Button) findViewById.findViewById(R.id.button_find_people);
        if (findPeople != null) {
            findPeople.setOnClickListener(new FindPeopleClickListener(this));
        }
        ConstraintLayout noContentLayout = (ConstraintLayout) findViewById;
        ProgressBar loadingBar = (ProgressBar) root.findViewById(R.id.loading);
        FloatingActionButton buttonRefresh = (FloatingActionButton) root.findViewById(R.id.button_refresh);
        buttonRefresh.setOnClickListener(new RefreshClickListener(this));
        View findViewById4 = root.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "root.findViewById(R.id.recyclerView)");
        RecyclerView recycler = (RecyclerView) findViewById4;
        // Copied into a final local so the anonymous span lookup can capture it.
        final int spanCount = getResources().getInteger(R.integer.UserEntrySpanCount);
        // Orientation 1 is vertical and false turns off reverse layout, so the grid fills top to
        // bottom.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.UserEntrySpanCount), 1, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
          @Override
          public int getSpanSize(int position) {
            UserListAdapter userListAdapter = VisitorsListFragment.this.adapter;
            if (userListAdapter != null) {
              int itemViewType = userListAdapter.getItemViewType(position);
              // View type 0 takes one cell and any other type takes the whole row. With a span
              // count of 3, three type-0 entries share a row, while any other entry sits alone.
              return itemViewType != 0 ? spanCount : 1;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
          }
        });
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        UserListAdapter userListAdapter = adapter;
        if (userListAdapter != null) {
            recycler.setAdapter(userListAdapter);
            recycler.setHasFixedSize(true);
            recycler.addOnScrollListener(new VisitorScrollListener(layoutManager, this));
            NearbyUsersViewModel nearbyUsersViewModel2 = viewModel;
            if (nearbyUsersViewModel2 != null) {
                // Each observer is tied to the view lifecycle owner, so it stops when the view is
                // destroyed and a recreated view registers a new set.
                nearbyUsersViewModel2.visited.observe(getViewLifecycleOwner(), new FabVisibilityObserver(buttonRefresh));
                NearbyUsersViewModel nearbyUsersViewModel3 = viewModel;
                if (nearbyUsersViewModel3 != null) {
                    nearbyUsersViewModel3.users.observe(getViewLifecycleOwner(), new VisitorListObserver(this, recycler, noContentLayout, loadingBar));
                    NearbyUsersViewModel nearbyUsersViewModel4 = viewModel;
                    if (nearbyUsersViewModel4 != null) {
                        nearbyUsersViewModel4.hasMore.observe(getViewLifecycleOwner(), new ContentStateObserver(this, recycler, noContentLayout, loadingBar));
                        NearbyUsersViewModel nearbyUsersViewModel5 = viewModel;
                        if (nearbyUsersViewModel5 != null) {
                            // loading only toggles entries in the adapter; the loading bar is
                            // controlled by refreshViewState.
                            nearbyUsersViewModel5.loading.observe(getViewLifecycleOwner(), new AdapterToggleObserver(this));
                            Intrinsics.checkNotNullExpressionValue(root, "root");
                            return root;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    // Shows the list when it has entries; otherwise the loading indicator while more may come, else the empty state.
    public static void refreshViewState(final VisitorsListFragment $this_refreshViewState, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
        // Both users and hasMore are read through getValue and used directly, so each must hold a
        // non-null value before this runs.
        if ($this_refreshViewState.viewModel != null) {
            if ($this_refreshViewState.viewModel.users.getValue().size() > 0) {
                ViewUtils.show(recyclerView);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "layoutNoMoreContent");
                ViewUtils.hide(constraintLayout);
            } else {
                if ($this_refreshViewState.viewModel != null) {
                    // With an empty list, hasMore decides the state: true shows only the loading
                    // bar, and false shows only the empty-state layout.
                    boolean value = $this_refreshViewState.viewModel.hasMore.getValue().booleanValue();
                    ViewUtils.hide(recyclerView);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "layoutNoMoreContent");
                    if (value) {
                        ViewUtils.hide(constraintLayout);
                        Intrinsics.checkNotNullExpressionValue(progressBar, "loading");
                        ViewUtils.show(progressBar);
                        // Returns early so the shared step below does not hide the loading bar
                        // again. Example: an empty list with hasMore true leaves the list and the
                        // empty layout hidden and the bar shown.
                        return;
                    }
                    ViewUtils.show(constraintLayout);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            Intrinsics.checkNotNullExpressionValue(progressBar, "loading");
            ViewUtils.hide(progressBar);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            // Returning to this screen with visited set resets the view model. visited is unboxed
            // here, so it must not be null.
            if (viewModel.visited.getValue().booleanValue()) {
                if (viewModel != null) {
                    viewModel.reset();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }
    }

    /**
     * Runs when the fragment itself is destroyed, not just its view, and releases the adapter's
     * lifecycles only if an adapter was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            if (adapter != null) {
                adapter.destroyLifecycles();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
    }
}
