/*
 * Shows the follower list tab, backed by a BlockedUsersModel kept in this fragment's
 * ViewModelStore and created by FollowerViewModelFactory. Sessions without isMember get a locked
 * layout with a store button, and nothing else is wired. For members, the model's users, hasMore,
 * isLoading and isRefreshing LiveData drive the adapter, the loading row, the refresh button and
 * the choice between list, spinner and empty state. Scrolling to the end requests the next page.
 * The refresh button calls reset, and so does a resume while isRefreshing is true.
 */
package app.favorites.followers;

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
import home.userlist.FavoriteEntry;
import home.userlist.UserListAdapter;
import home.userlist.UserViewModel;
import home.userlist.UserViewModelFactory;
import app.main.MainViewModel;
import app.util.ViewUtils;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class FollowerFragment extends Fragment {
    /**
     * Stays null for non-members, since the locked layout returns before the adapter is built;
     * onDestroy checks for that.
     */
    public UserListAdapter adapter;
    /**
     * Assigned in onCreateView before any listener or observer is attached, so the later null
     * checks only matter for calls made before the first view exists.
     */
    public BlockedUsersModel viewModel;
    public final UserSession user;
    public final MainViewModel mainViewModel;

    public FollowerFragment(UserSession user, MainViewModel mainViewModel) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.user = user;
        this.mainViewModel = mainViewModel;
    }

    // Shows the list when users are loaded, otherwise either the loading indicator or the empty-state layout
    public static final void updateViewState(FollowerFragment fragment, RecyclerView recyclerView, ConstraintLayout layoutNoContent, ProgressBar loading) {
        // There are three outcomes. A non-empty list shows the list and hides both other views. An
        // empty list with hasMore true shows only the spinner. An empty list with hasMore false
        // shows only the empty-state layout. Both values must already be non-null, as they are
        // read and unboxed directly.
        BlockedUsersModel blockedUsersModel = fragment.viewModel;
        if (blockedUsersModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        if (((Collection<FavoriteEntry>) blockedUsersModel.users.getValue()).size() > 0) {
            ViewUtils.show(recyclerView);
            ViewUtils.hide(layoutNoContent);
        } else {
            BlockedUsersModel blockedUsersModel2 = fragment.viewModel;
            if (blockedUsersModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            boolean booleanValue = blockedUsersModel2.hasMore.getValue().booleanValue();
            ViewUtils.hide(recyclerView);
            // Returns early so the spinner just shown is not hidden again by the final line.
            if (booleanValue) {
                ViewUtils.hide(layoutNoContent);
                ViewUtils.show(loading);
                return;
            }
            ViewUtils.show(layoutNoContent);
        }
        ViewUtils.hide(loading);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        UserSession userSession = this.user;
        // The model is looked up by hand the way ViewModelProvider.get does it, under the same
        // default key. A model already stored for this fragment is reused, and the factory only
        // runs when none is there yet.
        FollowerViewModelFactory followerViewModelFactory = new FollowerViewModelFactory(userSession);
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = BlockedUsersModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = viewModelStore.get(key);
        if (BlockedUsersModel.class.isInstance(model)) {
            if ((Object) followerViewModelFactory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) followerViewModelFactory).onRequery(model);
            }
        } else {
            model = followerViewModelFactory.create(BlockedUsersModel.class);
            viewModelStore.put(key, model);
        }
        Intrinsics.checkNotNullExpressionValue(model, "get(VM::class.java)");
        this.viewModel = (BlockedUsersModel) model;
        View rootView;
        // Non-members stop here with only the model created: no adapter, scroll listener or
        // observers are set up, so adapter stays null.
        if (!userSession.isMember) {
            rootView = inflater.inflate(R.layout.fragment_vip_locked_tab, container, false);
            Button button = (Button) rootView.findViewById(R.id.button_become_vip);
            button.setOnClickListener(new BecomeVipClickListener(this));
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_favorites_follower, container, false);

        // Supplies the UserViewModel factory lazily; ViewModelLazy calls it only when no
        // UserViewModel is stored yet.
        final class UserViewModelFactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                return new UserViewModelFactory(FollowerFragment.this.user);
            }

            public UserViewModelFactoryProvider() {
                super(0);
            }
        }
        // getValue resolves the lazy at once. The store comes from this fragment through
        // FollowerFragmentOwnerProvider and ViewModelStoreSupplier, so UserViewModel shares the
        // fragment's scope with BlockedUsersModel.
        UserViewModel userViewModel = ((UserViewModel) (new ViewModelLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserViewModel.class), new ViewModelStoreSupplier(new FollowerFragmentOwnerProvider(this)), new UserViewModelFactoryProvider(), this::getDefaultViewModelCreationExtras)).getValue());
        final UserListAdapter adapter = new UserListAdapter(userSession, inflater.getContext(), userViewModel, false, 8);
        this.adapter = adapter;
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.layout_no_content);
        Button buttonFindPeople = (Button) constraintLayout.findViewById(R.id.button_find_people);
        // findViewById returns null when the empty-state layout has no such button, and then no
        // listener is attached.
        if (buttonFindPeople != null) {
            buttonFindPeople.setOnClickListener(new FindPeopleClickListener(this));
        }
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.loading);
        FloatingActionButton refreshButton = (FloatingActionButton) rootView.findViewById(R.id.button_refresh);
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        View findViewById = rootView.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "root.findViewById(R.id.recyclerView)");
        RecyclerView recyclerView = (RecyclerView) findViewById;
        final int spanCount = getResources().getInteger(R.integer.UserEntrySpanCount);
        // Orientation 1 is vertical and reverseLayout is false, so rows fill from top to bottom
        // with spanCount columns each.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), (getResources().getInteger(R.integer.UserEntrySpanCount)), 1, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 takes one column, and any other type fills a whole row. With
                // spanCount 3, type-0 entries sit three per row, while a non-zero item occupies
                // all three columns alone.
                return adapter.getItemViewType(position) != 0 ? spanCount : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView2, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView2, "recyclerView");
                // This check runs on every scroll callback while the last item is in view, so
                // loadNextPage can be called repeatedly. With an empty adapter,
                // findLastVisibleItemPosition gives -1 and getItemCount() - 1 is also -1, so the
                // check passes.
                if (gridLayoutManager.findLastVisibleItemPosition() >= gridLayoutManager.getItemCount() - 1) {
                    BlockedUsersModel blockedUsersModel = FollowerFragment.this.viewModel;
                    if (blockedUsersModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    blockedUsersModel.loadNextPage();
                }
            }
        });
        BlockedUsersModel findBlockedUsers = this.viewModel;
        if (findBlockedUsers != null) {
            // Each observer uses the view lifecycle, so it detaches when the view is destroyed and
            // is registered again by the next onCreateView.
            findBlockedUsers.isRefreshing.observe(getViewLifecycleOwner(), new FabVisibilityObserver(refreshButton));
            BlockedUsersModel blockedUsers = this.viewModel;
            if (blockedUsers != null) {
                // Both users and hasMore feed updateViewState, because the visible state depends
                // on both values together.
                blockedUsers.users.observe(getViewLifecycleOwner(), new FollowerListObserver(adapter, this, recyclerView, constraintLayout, progressBar));
                BlockedUsersModel blockedUsers1 = this.viewModel;
                if (blockedUsers1 != null) {
                    blockedUsers1.hasMore.observe(getViewLifecycleOwner(), new FollowerStateObserver(this, recyclerView, constraintLayout, progressBar));
                    BlockedUsersModel blockedUsers2 = this.viewModel;
                    if (blockedUsers2 != null) {
                        blockedUsers2.isLoading.observe(getViewLifecycleOwner(), new AdapterEmptyObserver(adapter));
                        Intrinsics.checkNotNullExpressionValue(rootView, "root");
                        return rootView;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        BlockedUsersModel blockedUsersModel = this.viewModel;
        if (blockedUsersModel != null) {
            // isRefreshing is the same flag that shows the refresh button. When it is true on
            // resume the list is reset. Its value must not be null here, since it is unboxed.
            if (blockedUsersModel.isRefreshing.getValue().booleanValue()) {
                BlockedUsersModel blockedUsersModel2 = this.viewModel;
                if (blockedUsersModel2 != null) {
                    blockedUsersModel2.reset();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null if onCreateView took the non-member path or never ran, hence the check
        // before releasing the adapter's lifecycles.
        UserListAdapter userListAdapter = this.adapter;
        if (userListAdapter != null) {
            userListAdapter.destroyLifecycles();
        }
    }
}
