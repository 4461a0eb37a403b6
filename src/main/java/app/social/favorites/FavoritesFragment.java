/*
 * Hosts a grid of the session user's favorite users, backed by a FavoriteUsersModel and a
 * UserListAdapter. onCreateView builds both models, the adapter and the grid, then wires the
 * listeners and LiveData observers from the sibling classes. Changes to users and hasMore funnel
 * into updateVisibility, isLoading toggles the adapter's loading rows, isRefreshing drives the
 * refresh button, and scrolling to the end asks for the next page. The viewModel and adapter
 * fields stay null until onCreateView runs, and the listeners and observers that read them are
 * only created after both are set.
 */
package app.social.favorites;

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
import home.userlist.UserListAdapter;
import home.userlist.UserViewModel;
import home.userlist.UserViewModelFactory;
import app.main.MainViewModel;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class FavoritesFragment extends Fragment {
    /**
     * Set in onCreateView from the fragment's ViewModelStore, so the same model is kept across
     * view recreation and read through this field by the observers and listeners.
     */
    public FavoriteUsersModel viewModel;
    /**
     * Created anew on every onCreateView; the observers, the span lookup and onDestroy read it
     * through this field, and it is null before the first view exists.
     */
    public UserListAdapter adapter;
    public final UserSession user;
    /**
     * Used only by FindPeopleClickListener to switch tabs.
     */
    public final MainViewModel mainViewModel;

    /**
     * Both arguments are required, and a null for either one throws before any field is set.
     */
    public FavoritesFragment(UserSession userSession, MainViewModel mainViewModel) {
        super();
        Intrinsics.checkNotNullParameter(userSession, "user");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.user = userSession;
        this.mainViewModel = mainViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FavoritesViewModelFactory factory = new FavoritesViewModelFactory(this.user);
        // Looks the view model up under the default provider key, creating it when absent
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = FavoriteUsersModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key matches the one ViewModelProvider uses for its default lookup, so a plain
        // provider lookup of FavoriteUsersModel in this fragment returns this same instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = viewModelStore.get(key);
        // A stored model of the right class is reused; anything else under the key, including
        // nothing, is replaced by a fresh model from the factory.
        if (FavoriteUsersModel.class.isInstance(model)) {
            if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) factory).onRequery(model);
            }
        } else {
            model = factory.create(FavoriteUsersModel.class);
            viewModelStore.put(key, model);
        }
        Intrinsics.checkNotNullExpressionValue(model, "get(VM::class.java)");
        this.viewModel = (FavoriteUsersModel) model;
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_favorites_my_favorites, container, false);
        final class UserViewModelFactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                return new UserViewModelFactory(FavoritesFragment.this.user);
            }

            UserViewModelFactoryProvider() {
                super(0);
            }
        }
        // The UserViewModel is resolved lazily against this same fragment store, with
        // FragmentOwnerProvider and ViewModelStoreProvider supplying the store and the local
        // provider supplying a factory bound to the session user; getValue below forces the
        // creation.
        kotlin.Lazy userViewModelLazy = new ViewModelLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserViewModel.class), new ViewModelStoreProvider(new FragmentOwnerProvider(this)), new UserViewModelFactoryProvider(), this::getDefaultViewModelCreationExtras);
        UserSession userSession = this.user;
        Context context = inflater.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "inflater.context");
        this.adapter = new UserListAdapter(userSession, context, (UserViewModel) ((ViewModelLazy) userViewModelLazy).getValue(), false, 8);
        ConstraintLayout noContentLayout = (ConstraintLayout) root.findViewById(R.id.layout_no_content);
        // The find-people button is looked up inside the no-content layout and is optional, so a
        // layout without it just skips the listener.
        Button button = (Button) noContentLayout.findViewById(R.id.button_find_people);
        if (button != null) {
            button.setOnClickListener(new FindPeopleClickListener(this));
        }
        ProgressBar loadingBar = (ProgressBar) root.findViewById(R.id.loading);
        FloatingActionButton floatingActionButton = (FloatingActionButton) root.findViewById(R.id.button_refresh);
        floatingActionButton.setOnClickListener(new RefreshClickListener(this));
        View findViewById = root.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "root.findViewById(R.id.recyclerView)");
        RecyclerView recyclerView = (RecyclerView) findViewById;
        int spanCount = getResources().getInteger(R.integer.UserEntrySpanCount);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        int integer = getResources().getInteger(R.integer.UserEntrySpanCount);
        // Orientation 1 is vertical, so spanCount users sit side by side in each row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, integer, 1, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Items of a non-zero view type take the whole row
            @Override
            public int getSpanSize(int position) {
                UserListAdapter userListAdapter = FavoritesFragment.this.adapter;
                if (userListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // For example, with a span count of 3, a type-0 entry fills one of the three
                // cells, while any other type fills all 3.
                return userListAdapter.getItemViewType(position) != 0 ? spanCount : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        UserListAdapter userListAdapter = this.adapter;
        if (userListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(userListAdapter);
        recyclerView.setHasFixedSize(true);
        // The same layout manager is passed in so the scroll listener can compare the last visible
        // position with the item count.
        recyclerView.addOnScrollListener(new ScrollListener(layoutManager, this));
        FavoriteUsersModel favoriteUsersModel = this.viewModel;
        if (favoriteUsersModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // All four observers are bound to the view lifecycle, so they detach when the view is
        // destroyed and are registered again on the next onCreateView instead of piling up.
        favoriteUsersModel.isRefreshing.observe(getViewLifecycleOwner(), new FabVisibilityObserver(floatingActionButton));
        favoriteUsersModel = this.viewModel;
        if (favoriteUsersModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Both users and hasMore end in updateVisibility, so the screen state is recomputed
        // whichever of the two changes.
        favoriteUsersModel.users.observe(getViewLifecycleOwner(), new ListObserver(this, recyclerView, noContentLayout, loadingBar));
        favoriteUsersModel = this.viewModel;
        if (favoriteUsersModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        favoriteUsersModel.hasMore.observe(getViewLifecycleOwner(), new StateObserver(this, recyclerView, noContentLayout, loadingBar));
        favoriteUsersModel = this.viewModel;
        if (favoriteUsersModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        favoriteUsersModel.isLoading.observe(getViewLifecycleOwner(), new AdapterToggleObserver(this));
        Intrinsics.checkNotNullExpressionValue(root, "root");
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run with no view model if no view was created, so a null model returns here
        // instead of throwing.
        FavoriteUsersModel favoriteUsersModel = this.viewModel;
        if (favoriteUsersModel == null) {
            return;
        }
        // When isRefreshing holds true on resume, the model is reset, which is the same call the
        // refresh button makes.
        if (favoriteUsersModel.isRefreshing.getValue().booleanValue()) {
            favoriteUsersModel = this.viewModel;
            if (favoriteUsersModel != null) {
                favoriteUsersModel.reset();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null when onCreateView never ran, so the check skips the cleanup instead
        // of throwing.
        UserListAdapter userListAdapter = this.adapter;
        if (userListAdapter != null) {
            userListAdapter.destroyLifecycles();
        }
    }

    /**
     * Chooses one of three screen states from the model. Any users shows the list and hides both
     * the empty layout and the spinner. No users with hasMore true hides the list and the empty
     * layout and shows the spinner. No users with hasMore false hides the list and the spinner and
     * shows the empty layout.
     */
    public static final void updateVisibility(FavoritesFragment fragment, RecyclerView recyclerView, ConstraintLayout layoutNoMoreContent, ProgressBar loading) {
        FavoriteUsersModel favoriteUsersModel = fragment.viewModel;
        if (favoriteUsersModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Reads the model's current values rather than an observer's argument, so the result is
        // the same whichever LiveData fired.
        if (((Collection) favoriteUsersModel.users.getValue()).size() > 0) {
            ViewUtils.show(recyclerView);
            Intrinsics.checkNotNullExpressionValue(layoutNoMoreContent, "layoutNoMoreContent");
            ViewUtils.hide(layoutNoMoreContent);
        } else {
            FavoriteUsersModel currentModel = fragment.viewModel;
            if (currentModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            boolean hasMore = currentModel.hasMore.getValue().booleanValue();
            ViewUtils.hide(recyclerView);
            Intrinsics.checkNotNullExpressionValue(layoutNoMoreContent, "layoutNoMoreContent");
            if (hasMore) {
                ViewUtils.hide(layoutNoMoreContent);
                Intrinsics.checkNotNullExpressionValue(loading, "loading");
                ViewUtils.show(loading);
                // Returning here keeps the spinner visible, skipping the hide at the end that the
                // other two cases share.
                return;
            }
            ViewUtils.show(layoutNoMoreContent);
        }
        Intrinsics.checkNotNullExpressionValue(loading, "loading");
        ViewUtils.hide(loading);
    }
}
