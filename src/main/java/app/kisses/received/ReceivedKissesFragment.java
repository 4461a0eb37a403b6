/*
 * Shows users who sent kisses in a grid, driven by a BlockedUsersViewModel kept in this fragment's
 * ViewModelStore. onCreateView creates or reuses that view model through ViewModelFactory and
 * builds a UserListAdapter backed by a lazily obtained UserViewModel. It also sets up the grid,
 * the refresh and find-people buttons, and endless scrolling. Finally it registers observers for
 * the view model's kissed, users, canLoad and loading values. updateLayoutState is the routine the
 * list and canLoad observers share to choose what is visible; onResume resets the view model while
 * kissed is true, and onDestroy releases adapter lifecycles.
 */
package app.kisses.received;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivonia.community.R;

import java.util.Collection;

import app.core.UserSession;
import app.main.MainViewModel;
import app.util.ViewUtils;

import home.userlist.UserListAdapter;
import home.userlist.UserViewModel;
import home.userlist.UserViewModelFactory;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReceivedKissesFragment
extends Fragment {
    /**
     * Assigned once in onCreateView; the observers, the span lookup and onDestroy all read it.
     */
    public UserListAdapter adapter;
    public final MainViewModel mainViewModel;
    public final UserSession user;
    /**
     * Assigned in onCreateView before any listener or observer that reads it is attached.
     */
    public BlockedUsersViewModel viewModel;

    public ReceivedKissesFragment(UserSession userSession, MainViewModel mainViewModel) {
        Intrinsics.checkNotNullParameter(userSession, "user");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.user = userSession;
        this.mainViewModel = mainViewModel;
    }

    /**
     * Makes exactly one of three states visible from the current users list and canLoad. A
     * non-empty list shows the list and hides the panel and spinner. An empty list with canLoad
     * true shows only the spinner. An empty list with canLoad false shows only the no-content
     * panel. Example: 0 users with canLoad true hides the list and panel, shows the spinner and
     * returns early.
     */
    public static final void updateLayoutState(ReceivedKissesFragment fragment, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
        BlockedUsersViewModel model = fragment.viewModel;
        if (model != null) {
            // The users value is cast and sized directly, so it must be non-null whenever an
            // observer calls this.
            if (((Collection)model.getUsers().getValue()).size() > 0) {
                ViewUtils.show(recyclerView);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "layoutNoMoreContent");
                ViewUtils.hide(constraintLayout);
            } else {
                BlockedUsersViewModel currentModel = fragment.viewModel;
                if (currentModel != null) {
                    // canLoad is unboxed directly, so it must also be non-null when this runs.
                    boolean canLoad = ((Boolean)currentModel.getCanLoad().getValue()).booleanValue();
                    ViewUtils.hide(recyclerView);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "layoutNoMoreContent");
                    if (canLoad) {
                        ViewUtils.hide(constraintLayout);
                        Intrinsics.checkNotNullExpressionValue(progressBar, "loading");
                        ViewUtils.show(progressBar);
                        return;
                    }
                    ViewUtils.show(constraintLayout);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            // Reached from both the non-empty branch and the empty-with-no-more-pages branch, so
            // the spinner is hidden in both.
            Intrinsics.checkNotNullExpressionValue(progressBar, "loading");
            ViewUtils.hide(progressBar);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        UserSession session = this.user;
        // Used only when the store has no BlockedUsersViewModel yet.
        ViewModelFactory factory = new ViewModelFactory(session);
        // Look the view model up in the store, creating it through the factory when absent
        ViewModelStore viewModelStore = this.getViewModelStore();
        String canonicalName = BlockedUsersViewModel.class.getCanonicalName();
        // Java returns a null canonical name for local and anonymous classes, which would leave no
        // stable key, so such classes are rejected.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<BlockedUsersViewModel> modelClass = BlockedUsersViewModel.class;
        // Uses the same default key prefix as ViewModelProvider.get, so an instance stored by the
        // provider for this class is found here and the reverse.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = viewModelStore.get(key);
        // An existing instance survives view re-creation and is reused. The factory is only told
        // of the requery if it implements OnRequeryFactory.
        if (modelClass.isInstance(model)) {
            if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) factory).onRequery(model);
            }
        } else {
            // Stored under the key so later onCreateView calls on the same fragment get this same
            // instance.
            model = factory.create(BlockedUsersViewModel.class);
            viewModelStore.put(key, model);
        }
        Intrinsics.checkNotNullExpressionValue(model, "get(VM::class.java)");
        this.viewModel = (BlockedUsersViewModel) model;
        View root = inflater.inflate(R.layout.fragment_kisses_received_kisses, container, false);
        // Supplies the factory for the user view model
        final class UserViewModelFactoryProducer extends Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                // Returns a new factory bound to this fragment's session each time it is invoked.
                return new UserViewModelFactory(ReceivedKissesFragment.this.user);
            }

            public UserViewModelFactoryProducer() {
                super(0);
            }
        }
        UserViewModelFactoryProducer factoryProducer = new UserViewModelFactoryProducer();
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        // ViewModelLazy defers creating UserViewModel until getValue. The store comes from this
        // fragment through FragmentOwnerProvider and ViewModelStoreProvider, and the factory from
        // UserViewModelFactoryProducer.
        kotlin.Lazy userViewModelLazy = new ViewModelLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserViewModel.class), new ViewModelStoreProvider(ownerProvider), factoryProducer, this::getDefaultViewModelCreationExtras);
        UserSession adapterSession = this.user;
        Context context = inflater.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "inflater.context");
        // getValue forces the lookup now, so the adapter gets the UserViewModel held in this
        // fragment's store.
        UserViewModel userViewModel = (UserViewModel) ((ViewModelLazy) userViewModelLazy).getValue();
        // Created before the span lookup, the adapter binding and the observers below, all of
        // which throw if this field is still null.
        this.adapter = new UserListAdapter(adapterSession, context, userViewModel, false, 8);
        ConstraintLayout layoutNoContent = (ConstraintLayout) root.findViewById(R.id.layout_no_content);
        Button findPeopleButton = (Button) layoutNoContent.findViewById(R.id.button_find_people);
        // The button is looked up inside the no-content panel and wired only if that panel
        // contains it.
        if (findPeopleButton != null) {
            findPeopleButton.setOnClickListener(new FindPeopleClickListener(this));
        }
        ProgressBar loading = (ProgressBar) root.findViewById(R.id.loading);
        FloatingActionButton refreshButton = (FloatingActionButton) root.findViewById(R.id.button_refresh);
        // Refresh resets the view model. The button's visibility follows kissed through
        // FabVisibilityObserver.
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        View recyclerViewView = root.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerViewView, "root.findViewById(R.id.recyclerView)");
        RecyclerView recyclerView = (RecyclerView) recyclerViewView;
        // Same resource as gridColumns; this copy is captured by the span lookup as the width of
        // full-row items.
        int defaultColumns = this.getResources().getInteger(R.integer.UserEntrySpanCount);
        androidx.fragment.app.FragmentActivity activity = this.getActivity();
        int gridColumns = this.getResources().getInteger(R.integer.UserEntrySpanCount);
        // 1 is RecyclerView's vertical orientation and false keeps normal, non-reversed order.
        GridLayoutManager manager = new GridLayoutManager(activity, gridColumns, 1, false);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                UserListAdapter currentAdapter = ReceivedKissesFragment.this.adapter;
                if (currentAdapter != null) {
                    // View type 0 takes one column and any other view type spans every column.
                    // Example: with 3 columns, three type-0 items share a row while any other item
                    // fills a row alone.
                    if (currentAdapter.getItemViewType(position) == 0) {
                        return 1;
                    }
                    return defaultColumns;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        };
        manager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        UserListAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(listAdapter);
        // Tells RecyclerView that adapter content changes do not change the view's own size, so it
        // can skip a full relayout on updates.
        recyclerView.setHasFixedSize(true);
        // Pages are requested from the view model as the user scrolls to the end of the grid.
        recyclerView.addOnScrollListener(new EndlessScrollListener(manager, this));
        BlockedUsersViewModel kissedModel = this.viewModel;
        if (kissedModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Every observer below is bound to the view lifecycle, so recreating the view replaces
        // them rather than adding duplicates.
        kissedModel.getKissed().observe(this.getViewLifecycleOwner(), new FabVisibilityObserver(refreshButton));
        BlockedUsersViewModel usersModel = this.viewModel;
        if (usersModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Each new users list is handed to the adapter, then the visible state is re-decided.
        usersModel.getUsers().observe(this.getViewLifecycleOwner(), new ReceivedListObserver(this, recyclerView, layoutNoContent, loading));
        BlockedUsersViewModel canLoadModel = this.viewModel;
        if (canLoadModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // A change in whether more pages exist can flip an empty screen between spinner and
        // no-content panel.
        canLoadModel.getCanLoad().observe(this.getViewLifecycleOwner(), new EmptyStateObserver(this, recyclerView, layoutNoContent, loading));
        BlockedUsersViewModel loadingModel = this.viewModel;
        if (loadingModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The loading flag adds or removes the adapter's loading item.
        loadingModel.getLoading().observe(this.getViewLifecycleOwner(), new LoadingStateObserver(this));
        Intrinsics.checkNotNullExpressionValue(root, "root");
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is set only in onCreateView, so a fragment destroyed without ever creating its
        // view skips destroyLifecycles.
        UserListAdapter userListAdapter = this.adapter;
        if (userListAdapter != null) {
            if (userListAdapter != null) {
                userListAdapter.destroyLifecycles();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BlockedUsersViewModel blockedUsersViewModel = this.viewModel;
        // Resets only while kissed is true at resume; that value is unboxed directly, so it must
        // be non-null.
        if (blockedUsersViewModel != null && blockedUsersViewModel.getKissed().getValue().booleanValue()) {
            blockedUsersViewModel = this.viewModel;
            if (blockedUsersViewModel != null) {
                blockedUsersViewModel.reset();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }

}
