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

import u.q.a0_2;
import u.q.b0;
import u.q.c0;
import u.q.z_2;

import w.u.c.k;

/**
 * Lists favorite users in a grid, with a no-content panel, a loading bar and a refresh button.
 */
public final class FavoritesFragment extends Fragment {
    public FavoriteUsersModel viewModel;
    public UserListAdapter adapter;
    public final UserSession user;
    public final MainViewModel mainViewModel;

    /**
     * user is passed on to both view model factories, so both models get the same session.
     */
    public FavoritesFragment(UserSession userSession, MainViewModel mainViewModel) {
        super();
        k.e(userSession, "user");
        k.e(mainViewModel, "mainViewModel");
        this.user = userSession;
        this.mainViewModel = mainViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        k.e(inflater, "inflater");
        FavoritesViewModelFactory factory = new FavoritesViewModelFactory(this.user);
        // Looks the view model up under the default provider key, creating it when absent
        c0 viewModelStore = getViewModelStore();
        String canonicalName = FavoriteUsersModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        z_2 model = viewModelStore.a.get(key);
        // An entry under this key that is not a FavoriteUsersModel is replaced by a new one from
        // the factory.
        if (FavoriteUsersModel.class.isInstance(model)) {
            if ((Object) factory instanceof b0.e) {
                ((b0.e) (Object) factory).b(model);
            }
        } else {
            model = (Object) factory instanceof b0.c ? ((b0.c) (Object) factory).c(key, FavoriteUsersModel.class) : factory.a(FavoriteUsersModel.class);
            z_2 previous = viewModelStore.a.put(key, model);
            if (previous != null) {
                previous.e();
            }
        }
        k.d(model, "get(VM::class.java)");
        this.viewModel = (FavoriteUsersModel) model;
        View root = inflater.inflate(R.layout.fragment_favorites_my_favorites, container, false);
        final class UserViewModelFactoryProvider extends w.u.c.l implements w.u.b.a {
            @Override
            public Object b() {
                return new UserViewModelFactory(FavoritesFragment.this.user);
            }

            UserViewModelFactoryProvider() {
                super(0);
            }
        }
        // UserViewModel is scoped to this fragment's store, the same store FavoriteUsersModel
        // comes from. The lazy value is read right away when the adapter is built.
        w.e userViewModelLazy = u.n.a.g(this, w.u.c.z_2.a(UserViewModel.class), new ViewModelStoreProvider(new FragmentOwnerProvider(this)), new UserViewModelFactoryProvider());
        UserSession userSession = this.user;
        Context context = inflater.getContext();
        k.d(context, "inflater.context");
        // The adapter must exist before the layout manager lookup and the observers below, because
        // they all read this.adapter.
        this.adapter = new UserListAdapter(userSession, context, (UserViewModel) ((a0_2) userViewModelLazy).getValue(), false, 8);
        ConstraintLayout noContentLayout = (ConstraintLayout) root.findViewById(R.id.layout_no_content);
        Button button = (Button) noContentLayout.findViewById(R.id.button_find_people);
        if (button != null) {
            button.setOnClickListener(new FindPeopleClickListener(this));
        }
        ProgressBar loadingBar = (ProgressBar) root.findViewById(R.id.loading);
        FloatingActionButton floatingActionButton = (FloatingActionButton) root.findViewById(R.id.button_refresh);
        floatingActionButton.setOnClickListener(new RefreshClickListener(this));
        View findViewById = root.findViewById(R.id.recyclerView);
        k.d(findViewById, "root.findViewById(R.id.recyclerView)");
        RecyclerView recyclerView = (RecyclerView) findViewById;
        int spanCount = getResources().getInteger(R.integer.UserEntrySpanCount);
        u.n.c.m activity = getActivity();
        int integer = getResources().getInteger(R.integer.UserEntrySpanCount);
        // With a span count of 3, three user cells share a row. An item of another view type fills
        // all 3 columns.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, integer, 1, false);
        layoutManager.S = new GridLayoutManager.c() {
            // Items of a non-zero view type take the whole row
            @Override
            public int c(int position) {
                UserListAdapter userListAdapter = FavoritesFragment.this.adapter;
                if (userListAdapter == null) {
                    k.l("adapter");
                    throw null;
                }
                return userListAdapter.c(position) != 0 ? spanCount : 1;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new u.v.b.e());
        UserListAdapter userListAdapter = this.adapter;
        if (userListAdapter == null) {
            k.l("adapter");
            throw null;
        }
        recyclerView.setAdapter(userListAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.h(new ScrollListener(layoutManager, this));
        FavoriteUsersModel favoriteUsersModel = this.viewModel;
        if (favoriteUsersModel == null) {
            k.l("viewModel");
            throw null;
        }
        // Registered against the view lifecycle owner, which is renewed with each onCreateView.
        // Observers from an earlier view do not keep updating detached views.
        favoriteUsersModel.isRefreshing.e(getViewLifecycleOwner(), new FabVisibilityObserver(floatingActionButton));
        favoriteUsersModel = this.viewModel;
        if (favoriteUsersModel == null) {
            k.l("viewModel");
            throw null;
        }
        favoriteUsersModel.users.e(getViewLifecycleOwner(), new ListObserver(this, recyclerView, noContentLayout, loadingBar));
        favoriteUsersModel = this.viewModel;
        if (favoriteUsersModel == null) {
            k.l("viewModel");
            throw null;
        }
        // hasMore matters only when the list is empty. With no users, it decides between the
        // loading bar and the no-content panel.
        favoriteUsersModel.hasMore.e(getViewLifecycleOwner(), new StateObserver(this, recyclerView, noContentLayout, loadingBar));
        favoriteUsersModel = this.viewModel;
        if (favoriteUsersModel == null) {
            k.l("viewModel");
            throw null;
        }
        favoriteUsersModel.isLoading.e(getViewLifecycleOwner(), new AdapterToggleObserver(this));
        k.d(root, "root");
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is null until the first onCreateView, and then there is nothing to reset.
        FavoriteUsersModel favoriteUsersModel = this.viewModel;
        if (favoriteUsersModel == null) {
            return;
        }
        // This is the same flag that shows the refresh button. When it is set on resume, reset
        // runs as if the button were tapped.
        if (favoriteUsersModel.isRefreshing.d().booleanValue()) {
            favoriteUsersModel = this.viewModel;
            if (favoriteUsersModel != null) {
                favoriteUsersModel.reset();
            } else {
                k.l("viewModel");
                throw null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null if no view was ever created.
        UserListAdapter userListAdapter = this.adapter;
        if (userListAdapter != null) {
            userListAdapter.destroyLifecycles();
        }
    }

    /**
     * With users present, recyclerView gets q2 and the other two get d1. With no users and hasMore
     * true, only loading gets q2. With no users and hasMore false, only layoutNoMoreContent gets
     * q2.
     */
    public static final void updateVisibility(FavoritesFragment fragment, RecyclerView recyclerView, ConstraintLayout layoutNoMoreContent, ProgressBar loading) {
        FavoriteUsersModel favoriteUsersModel = fragment.viewModel;
        if (favoriteUsersModel == null) {
            k.l("viewModel");
            throw null;
        }
        // users and hasMore must hold non-null values here. A null list or flag fails with
        // NullPointerException.
        if (((Collection) favoriteUsersModel.users.d()).size() > 0) {
            p.e.a.e.a.q2(recyclerView);
            k.d(layoutNoMoreContent, "layoutNoMoreContent");
            p.e.a.e.a.d1(layoutNoMoreContent);
        } else {
            FavoriteUsersModel currentModel = fragment.viewModel;
            if (currentModel == null) {
                k.l("viewModel");
                throw null;
            }
            boolean hasMore = currentModel.hasMore.d().booleanValue();
            p.e.a.e.a.d1(recyclerView);
            k.d(layoutNoMoreContent, "layoutNoMoreContent");
            if (hasMore) {
                p.e.a.e.a.d1(layoutNoMoreContent);
                k.d(loading, "loading");
                p.e.a.e.a.q2(loading);
                return;
            }
            p.e.a.e.a.q2(layoutNoMoreContent);
        }
        k.d(loading, "loading");
        p.e.a.e.a.d1(loading);
    }
}
