/*
 * Shows a paged list of entries in the active tab, driven by a RefundUsersViewModel kept in this
 * fragment's ViewModelStore. onCreateView obtains or creates the view model, builds the adapter,
 * wires the refresh button, the find-people button and scroll paging, then observes users,
 * canLoad, loading and kissed to update the list, the empty layout, the progress bar and the
 * refresh button. updateListState alone decides which of list, empty layout and progress bar is
 * visible. onDestroy moves each adapter holder's lifecycle to DESTROYED, and onResume resets the
 * list when kissed is true.
 */
package app.unlocks.active;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivonia.community.R;

import java.util.Collection;

import app.core.UserSession;
import app.main.MainViewModel;
import app.profile.active.ActiveEntryAdapter;
import app.profile.active.ActiveEntryItem;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import androidx.recyclerview.widget.DefaultItemAnimator;

import kotlin.jvm.internal.Intrinsics;

import p.b.c.a.DialogUtils;
import app.util.ViewUtils;

public final class ActiveTabFragment extends Fragment {
    /**
     * There is no no-argument constructor, so recreating this fragment needs a fragment factory
     * that supplies the user and the main view model.
     */
    public final UserSession user;
    public final MainViewModel mainViewModel;
    /**
     * Assigned in onCreateView; read it through getViewModel, which throws while it is still
     * unset.
     */
    public RefundUsersViewModel viewModel;
    public ActiveEntryAdapter adapter;

    public ActiveTabFragment(UserSession userSession, MainViewModel mainViewModel) {
        Intrinsics.checkNotNullParameter(userSession, "user");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.user = userSession;
        this.mainViewModel = mainViewModel;
    }

    // Shows the list when there are entries, otherwise either the progress bar or the empty state.
    public static final void updateListState(ActiveTabFragment fragment, RecyclerView recyclerView, ConstraintLayout layoutNoMoreContent, ProgressBar loading) {
        // A non-empty list, for example 3 users, shows the list and hides the empty layout and the
        // progress bar. The cast needs a non-null users value; a null value would throw.
        if (((Collection<ActiveEntryItem>) fragment.getViewModel().users.getValue()).size() > 0) {
            ViewUtils.show(recyclerView);
            Intrinsics.checkNotNullExpressionValue(layoutNoMoreContent, "layoutNoMoreContent");
            ViewUtils.hide(layoutNoMoreContent);
        } else {
            // Empty list: canLoad true means more may arrive, so the progress bar shows and the
            // method returns early; false shows the empty layout and falls through to hide the
            // progress bar.
            boolean canLoad = fragment.getViewModel().canLoad.getValue().booleanValue();
            ViewUtils.hide(recyclerView);
            Intrinsics.checkNotNullExpressionValue(layoutNoMoreContent, "layoutNoMoreContent");
            if (canLoad) {
                ViewUtils.hide(layoutNoMoreContent);
                Intrinsics.checkNotNullExpressionValue(loading, "loading");
                ViewUtils.show(loading);
                return;
            }
            ViewUtils.show(layoutNoMoreContent);
        }
        Intrinsics.checkNotNullExpressionValue(loading, "loading");
        ViewUtils.hide(loading);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ViewModelFactory factory = new ViewModelFactory(this.user);
        ViewModelStore viewModelStore = getViewModelStore();
        // getCanonicalName is null for local and anonymous classes, which leads to the exception
        // at the end of the method.
        String canonicalName = RefundUsersViewModel.class.getCanonicalName();
        if (canonicalName != null) {
            String key = DialogUtils.i("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
            // The store outlives the view, so after view re-creation or a configuration change
            // this finds the earlier view model and keeps its loaded list.
            ViewModel viewModel = viewModelStore.get(key);
            if (RefundUsersViewModel.class.isInstance(viewModel)) {
                if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                    ((ViewModelProvider.OnRequeryFactory) (Object) factory).onRequery(viewModel);
                }
                Intrinsics.checkNotNullExpressionValue(viewModel, "get(VM::class.java)");
                // Both branches repeat the same view setup and differ only in where the view model
                // comes from; a change to one must be made in the other as well.
                this.viewModel = (RefundUsersViewModel) viewModel;
                this.adapter = new ActiveEntryAdapter(this.user, this);
                // While this view exists, any true isMuted value is posted straight back as false.
                this.user.isMuted.observe(getViewLifecycleOwner(), new RefreshFlagObserver(this));
                View inflate = layoutInflater.inflate(R.layout.fragment_unlocks_active_tab, viewGroup, false);
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(R.id.layout_no_more_content);
                // findViewById returns null if the layout lacks this button, so the listener is
                // attached only when the button exists.
                Button button = (Button) constraintLayout.findViewById(R.id.button_find_people);
                if (button != null) {
                    button.setOnClickListener(new FindPeopleClickListener(this));
                }
                ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.loading);
                FloatingActionButton floatingActionButton = (FloatingActionButton) inflate.findViewById(R.id.button_refresh);
                floatingActionButton.setOnClickListener(new RefreshClickListener(this));
                View findViewById2 = inflate.findViewById(R.id.recyclerView);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "root.findViewById(R.id.recyclerView)");
                RecyclerView recyclerView = (RecyclerView) findViewById2;
                Context activity = getActivity();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                ActiveEntryAdapter adapter = this.adapter;
                if (adapter != null) {
                    recyclerView.setAdapter(adapter);
                    // setHasFixedSize tells RecyclerView that item changes do not alter its own
                    // size, so it can skip a full relayout on item updates.
                    recyclerView.setHasFixedSize(true);
                    // The observers below write into this.adapter, so it is assigned before any of
                    // them is registered.
                    recyclerView.addOnScrollListener(new ScrollPagingListener(linearLayoutManager, this));
                    getViewModel().kissed.observe(getViewLifecycleOwner(), new FabVisibilityObserver(floatingActionButton));
                    // users and canLoad both end in updateListState, so the visible state is
                    // recomputed when either one changes.
                    getViewModel().users.observe(getViewLifecycleOwner(), new ListObserver(this, recyclerView, constraintLayout, progressBar));
                    getViewModel().canLoad.observe(getViewLifecycleOwner(), new ContentObserver(this, recyclerView, constraintLayout, progressBar));
                    getViewModel().loading.observe(getViewLifecycleOwner(), new AdapterLoadingObserver(this));
                    Intrinsics.checkNotNullExpressionValue(inflate, "root");
                    return inflate;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // No usable entry exists in the store, so the factory builds a new view model for this
            // user.
            viewModel = factory.create(RefundUsersViewModel.class);
            // put clears the entry it replaces.
            viewModelStore.put(key, viewModel);
            Intrinsics.checkNotNullExpressionValue(viewModel, "get(VM::class.java)");
            this.viewModel = (RefundUsersViewModel) viewModel;
            this.adapter = new ActiveEntryAdapter(this.user, this);
            this.user.isMuted.observe(getViewLifecycleOwner(), new RefreshFlagObserver(this));
            View inflate = layoutInflater.inflate(R.layout.fragment_unlocks_active_tab, viewGroup, false);
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(R.id.layout_no_more_content);
            Button button = (Button) constraintLayout.findViewById(R.id.button_find_people);
            if (button != null) {
                button.setOnClickListener(new FindPeopleClickListener(this));
            }
            ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.loading);
            FloatingActionButton floatingActionButton = (FloatingActionButton) inflate.findViewById(R.id.button_refresh);
            floatingActionButton.setOnClickListener(new RefreshClickListener(this));
            View findViewById2 = inflate.findViewById(R.id.recyclerView);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "root.findViewById(R.id.recyclerView)");
            RecyclerView recyclerView = (RecyclerView) findViewById2;
            Context activity = getActivity();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            ActiveEntryAdapter adapter = this.adapter;
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                recyclerView.addOnScrollListener(new ScrollPagingListener(linearLayoutManager, this));
                getViewModel().kissed.observe(getViewLifecycleOwner(), new FabVisibilityObserver(floatingActionButton));
                getViewModel().users.observe(getViewLifecycleOwner(), new ListObserver(this, recyclerView, constraintLayout, progressBar));
                getViewModel().canLoad.observe(getViewLifecycleOwner(), new ContentObserver(this, recyclerView, constraintLayout, progressBar));
                getViewModel().loading.observe(getViewLifecycleOwner(), new AdapterLoadingObserver(this));
                Intrinsics.checkNotNullExpressionValue(inflate, "root");
                return inflate;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Reached only when the view model class has no canonical name.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null if onCreateView never ran, and then there are no holders to finish.
        if (this.adapter != null) {
            ActiveEntryAdapter adapter = this.adapter;
            if (adapter != null) {
                // Moves the lifecycle of every bound entry holder to DESTROYED.
                for (RecyclerView.ViewHolder viewHolder : adapter.holders) {
                    if (viewHolder instanceof ActiveEntryAdapter.ActiveViewHolder) {
                        // Only ActiveViewHolder instances carry a registry; holders of other types
                        // are skipped.
                        LifecycleRegistry registry = ((ActiveEntryAdapter.ActiveViewHolder) viewHolder).registry;
                        Lifecycle.State state = Lifecycle.State.DESTROYED;
                        registry.setCurrentState(state);
                    }
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreateView has assigned the
     * view model.
     */
    public final RefundUsersViewModel getViewModel() {
        RefundUsersViewModel refundUsersViewModel = this.viewModel;
        if (refundUsersViewModel != null) {
            return refundUsersViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps getViewModel from throwing when no view was ever created.
        if (this.viewModel != null) {
            // kissed true, which also shows the refresh button, makes a return to this tab reset
            // the list just as a refresh click would.
            if (getViewModel().kissed.getValue().booleanValue()) {
                getViewModel().reset();
            }
        }
    }
}
