/*
 * Shows the open unlock requests in a paged vertical list, with an empty-state layout or a
 * progress bar in its place when the list is empty. onCreateView must run first, because it sets
 * the view model and adapter fields that every observer and listener here reads. After that, the
 * view model's LiveData drives the screen, and scrolling to the end requests the next page.
 */
package app.unlocks.open;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivonia.community.R;

import java.util.Collection;

import app.chat.adapter.MessageAdapter;
import app.core.UserSession;
import app.main.MainViewModel;
import app.unlocks.UnlocksViewModel;
import app.unlocks.list.UnlockItem;
import app.unlocks.list.UnlocksAdapter;
import app.util.ViewUtils;

public final class UnlocksOpenTabFragment extends Fragment {
    /**
     * Assigned in onCreateView and null until then, which is why onResume checks it before use.
     */
    public UnlockUsersViewModel viewModel;
    public UnlocksAdapter adapter;
    public final UserSession user;
    public final MainViewModel mainViewModel;
    public final UnlocksViewModel unlocksViewModel;

    /**
     * Picks one of three states. With items, only the list shows. With no items but more pages to
     * come, only the progress bar shows. With no items and no more pages, only the empty-state
     * layout shows. Both LiveData values must already be set, because the list is sized and the
     * flag unboxed directly.
     */
    public static final void updateContentVisibility(final UnlocksOpenTabFragment fragment, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
        if (((Collection<UnlockItem>) fragment.getViewModel().unlockRequests.getValue()).size() > 0) {
            ViewUtils.show(recyclerView);
            ViewUtils.hide(constraintLayout);
        } else {
            boolean hasMore = fragment.getViewModel().hasMore.getValue().booleanValue();
            ViewUtils.hide(recyclerView);
            if (hasMore) {
                ViewUtils.hide(constraintLayout);
                ViewUtils.show(progressBar);
                // Returning here keeps the progress bar visible; every other path falls through to
                // the hide below.
                return;
            }
            ViewUtils.show(constraintLayout);
        }
        ViewUtils.hide(progressBar);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The provider is scoped to this fragment, so get returns an existing view model if one
        // was already made and the factory runs only on the first request.
        ViewModel viewModel = new ViewModelProvider(this, new UnlocksOpenViewModelFactory(this.user)).get(UnlockUsersViewModel.class);
        UnlockUsersViewModel unlockUsersViewModel = (UnlockUsersViewModel) viewModel;
        this.viewModel = unlockUsersViewModel;
        this.adapter = new UnlocksAdapter(this.user, this, this.unlocksViewModel);
        this.user.isPremium.observe(getViewLifecycleOwner(), new OpenClearFlagObserver(this));
        View root = inflater.inflate(R.layout.fragment_unlocks_open_tab, container, false);
        ConstraintLayout noMoreContent = (ConstraintLayout) root.findViewById(R.id.layout_no_more_content);
        Button findButton = (Button) noMoreContent.findViewById(R.id.button_find_people);
        // The button is looked up inside the empty-state layout and may be absent, so the listener
        // is attached only when it is found.
        if (findButton != null) {
            findButton.setOnClickListener(new OpenFindPeopleClickListener(this));
        }
        ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.loading);
        FloatingActionButton btnRefresh = (FloatingActionButton) root.findViewById(R.id.button_refresh);
        btnRefresh.setOnClickListener(new OpenRefreshClickListener(this));
        View findViewById = root.findViewById(R.id.recyclerView);
        final RecyclerView recyclerView = (RecyclerView) findViewById;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        UnlocksAdapter unlocksAdapter = this.adapter;
        recyclerView.setAdapter(unlocksAdapter);
        recyclerView.setHasFixedSize(true);
        // loads the next page once the last item comes into view
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrolled(RecyclerView recyclerView2, int dx, int dy) {
                // This index is -1 when nothing is laid out. With 20 items, the fetch runs once
                // index 19 is visible, and again on every later callback while it stays visible.
                // With no items, both sides are -1, so any callback requests a page.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();
                MessageAdapter unlocksAdapter2 = UnlocksOpenTabFragment.this.adapter;
                if (visibleItemCount >= unlocksAdapter2.getItemCount() - 1) {
                    UnlocksOpenTabFragment.this.getViewModel().fetchUnlockRequests();
                }
            }
        });
        // LiveData delivers the current value once the view lifecycle starts, so the button and
        // list take their initial state without an explicit call.
        getViewModel().hasUnlockRequest.observe(getViewLifecycleOwner(), new OpenFabVisibilityObserver(btnRefresh));
        getViewModel().unlockRequests.observe(getViewLifecycleOwner(), new OpenAdapterListObserver(this, recyclerView, noMoreContent, progressBar));
        // The list and this flag both feed updateContentVisibility, so a change to either
        // recomputes the screen state.
        getViewModel().hasMore.observe(getViewLifecycleOwner(), new OpenRecyclerStateObserver(this, recyclerView, noMoreContent, progressBar));
        getViewModel().loading.observe(getViewLifecycleOwner(), new OpenAdapterVisibilityObserver(this));
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // A set refresh flag, the same one that shows the refresh button, makes returning to this
        // screen reload just as tapping the button would.
        if (this.viewModel != null && getViewModel().hasUnlockRequest.getValue().booleanValue()) {
            getViewModel().reset();
        }
    }

    public UnlocksOpenTabFragment(UserSession user, MainViewModel mainViewModel, UnlocksViewModel unlocksViewModel) {
        this.user = user;
        this.mainViewModel = mainViewModel;
        this.unlocksViewModel = unlocksViewModel;
    }

    public final UnlockUsersViewModel getViewModel() {
        return this.viewModel;
    }
}
