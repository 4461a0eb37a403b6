/*
 * Fragment that shows a grid of users for member sessions and, for other sessions, a different
 * layout whose button opens the store activity. onCreateView connects the LikedUsersViewModel's
 * users, can-load, loading and kissed LiveData to small observer classes. These update the adapter
 * and call updateViewState to choose among the grid, the progress bar and the empty-state layout.
 * Scrolling to the end requests the next page. The refresh button, or a resume while the kissed
 * flag is true, calls reset.
 */
package app.users.liked;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Collection;

import app.core.UserSession;
import app.main.MainViewModel;
import home.userlist.FavoriteEntry;
import home.userlist.UserListAdapter;
import home.userlist.UserViewModel;
import home.userlist.UserViewModelFactory;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.util.ViewUtils;

public final class SentKissesFragment extends Fragment {
    /**
     * Session given to the constructor; its isMember flag picks the layout, and it is passed to
     * both view model factories, the adapter and the store activity.
     */
    public final UserSession user;
    /**
     * Read by FindPeopleClickListener to switch tabs.
     */
    public final MainViewModel mainViewModel;
    /**
     * Built only on the member path of onCreateView and otherwise left null, which is why
     * onDestroy checks it.
     */
    public UserListAdapter adapter;

    /**
     * Assigned at the start of onCreateView, before the member check, so both layouts create it;
     * onResume guards against null in case no view was made.
     */
    public LikedUsersViewModel viewModel;

    // Shows the list when it has entries; otherwise the loading bar or the empty-state layout.
    public static void updateViewState(SentKissesFragment sentKissesFragment, final RecyclerView recyclerView, final ConstraintLayout constraintLayout, final ProgressBar progress) {
        LikedUsersViewModel viewModel = sentKissesFragment.viewModel;

        // Reads the view model's current list, not the adapter's. For example, an empty list with
        // canLoad true shows only the progress bar, and an empty list with canLoad false shows the
        // empty-state layout.
        boolean hasData = !((Collection<FavoriteEntry>) viewModel.getUsers().getValue()).isEmpty();
        if (hasData) {
            ViewUtils.show(recyclerView);

            ConstraintLayout layoutNoMoreContent = constraintLayout;
            ViewUtils.hide(layoutNoMoreContent);
        } else {
            boolean canLoad = viewModel.getCanLoad().getValue();

            ViewUtils.hide(recyclerView);

            ConstraintLayout layoutNoMoreContent = constraintLayout;
            if (canLoad) {
                ViewUtils.hide(layoutNoMoreContent);
                ViewUtils.show(progress);
                // Returns early so that the final hide below does not undo showing the progress
                // bar.
                return;
            } else {
                ViewUtils.show(layoutNoMoreContent);
            }
        }
        // Reached when there is data or nothing more can load; in both cases the progress bar is
        // hidden.
        ViewUtils.hide(progress);
    }

    @Override
    public android.view.View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        SentKissesViewModelFactory viewModelFactory = new SentKissesViewModelFactory(user);
        // Taken from this fragment's own ViewModelStore, so a later onCreateView on the same
        // fragment reuses the existing instance instead of calling the factory again.
        viewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(LikedUsersViewModel.class);

        // Non-member sessions return here, so no adapter, grid, scroll listener or observers are
        // set up for them.
        if (!user.isMember) {
            View root = inflater.inflate(com.mivonia.community.R.layout.fragment_vip_locked_tab, viewGroup, false);

            Button becomeVipButton = root.findViewById(com.mivonia.community.R.id.button_become_vip);
            becomeVipButton.setOnClickListener(new VipButtonClickListener(this));

            return root;
        }

        final View root = inflater.inflate(com.mivonia.community.R.layout.fragment_kisses_sent_kisses, viewGroup, false);

        Function0 factoryProducer = new Function0() {
            @Override
            public Object invoke() {
                return new UserViewModelFactory(user);
            }
        };

        FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
        // ViewModelLazy finds UserViewModel through FragmentOwnerProvider and
        // ViewModelStoreProvider in this fragment's store and calls factoryProducer only if none
        // exists yet; getValue below resolves it immediately for the adapter.
        final Lazy delegate = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(UserViewModel.class),
                new ViewModelStoreProvider(ownerProducer),
                factoryProducer, this::getDefaultViewModelCreationExtras
        );

        LayoutInflater inflater2 = inflater;
        Context context = inflater2.getContext();
        adapter = new UserListAdapter(user, context, (UserViewModel) delegate.getValue(), false, 8);

        ConstraintLayout layoutNoMoreContent = root.findViewById(com.mivonia.community.R.id.layout_no_content);
        Button findPeopleButton = layoutNoMoreContent.findViewById(com.mivonia.community.R.id.button_find_people);
        // The button is looked up inside the empty-state layout and may be missing from it, hence
        // the null check.
        if (findPeopleButton != null) {
            findPeopleButton.setOnClickListener(new FindPeopleClickListener(this));
        }

        ProgressBar loadingBar = root.findViewById(com.mivonia.community.R.id.loading);
        FloatingActionButton refreshButton = root.findViewById(com.mivonia.community.R.id.button_refresh);
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        RecyclerView recyclerView = root.findViewById(com.mivonia.community.R.id.recyclerView);

        // Kept in a final local so the span lookup can make full-row items this wide; for example,
        // with a count of 3, an item of any non-zero view type fills all 3 cells.
        final int spanCount = getResources().getInteger(com.mivonia.community.R.integer.UserEntrySpanCount);

        FragmentActivity activity = getActivity();
        int managerSpanCount = getResources().getInteger(com.mivonia.community.R.integer.UserEntrySpanCount);

        // Orientation 1 is vertical and reverseLayout is false, so rows fill from top to bottom
        // with managerSpanCount cells each.
        final GridLayoutManager manager = new GridLayoutManager(activity, managerSpanCount, 1, false);

        // View type 0 takes a single cell; every other type spans the whole row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);

                int span;
                switch (type) {
                    case 0:
                        span = 1;
                        break;
                    default:
                        span = spanCount;
                        break;
                }

                return span;
            }
        });

        recyclerView.setLayoutManager(manager);

        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        // Requests the next page once the last item comes into view.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastItem = manager.findLastVisibleItemPosition();
                int totalItemCount = manager.getItemCount();

                // With 20 items, a last visible position of 19 passes because 19 >= 19, and a page
                // is requested. With an empty list, both sides are -1, so that case also passes.
                // Each scroll callback while the end stays visible makes another call.
                if (lastItem >= totalItemCount - 1) {
                    LikedUsersViewModel viewModel = SentKissesFragment.this.viewModel;
                    viewModel.loadNextPage();
                }
            }
        });

        // Every observer is bound to the view lifecycle owner, so it stops when the view is
        // destroyed and is not stacked when onCreateView runs again.
        viewModel.getKissed().observe(getViewLifecycleOwner(), new VisibilityObserver(refreshButton));
        viewModel.getUsers().observe(getViewLifecycleOwner(), new KissListObserver(adapter, this, recyclerView, layoutNoMoreContent, loadingBar));
        viewModel.getCanLoad().observe(getViewLifecycleOwner(), new LoadingStateObserver(this, recyclerView, layoutNoMoreContent, loadingBar));
        viewModel.getLoading().observe(getViewLifecycleOwner(), new AdapterToggleObserver(adapter));

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The kissed value is unboxed, so it must be non-null once the view model exists; when it
        // is true, reset runs just as it does for the refresh button.
        if (viewModel != null && viewModel.getKissed().getValue()) {
            viewModel.reset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The adapter is null when only the non-member layout was built or when no view was
        // created.
        if (adapter != null) {
            adapter.destroyLifecycles();
        }
    }

    public SentKissesFragment(UserSession userSession, MainViewModel mainViewModel) {
        super();
        user = userSession;
        this.mainViewModel = mainViewModel;
    }
}
