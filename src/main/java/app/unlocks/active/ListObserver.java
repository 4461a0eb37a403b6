/*
 * Pushes each new users list from the view model into the active tab's adapter, then recomputes
 * which of the list, the empty layout and the progress bar is visible.
 */
package app.unlocks.active;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.chat.adapter.MessageAdapter;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ListObserver implements Observer {
    public final ActiveTabFragment fragment;
    public final RecyclerView recyclerView;
    public final ConstraintLayout layoutNoMoreContent;
    public final ProgressBar loading;

    public ListObserver(ActiveTabFragment activeTabFragment, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
        this.fragment = activeTabFragment;
        this.recyclerView = recyclerView;
        this.layoutNoMoreContent = constraintLayout;
        this.loading = progressBar;
    }

    @Override
    public final void onChanged(Object obj) {
        ActiveTabFragment activeTabFragment = this.fragment;
        RecyclerView recyclerView = this.recyclerView;
        ConstraintLayout constraintLayout = this.layoutNoMoreContent;
        ProgressBar progressBar = this.loading;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(activeTabFragment, "this$0");
        Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
        // The adapter field is set in onCreateView before this observer is registered.
        MessageAdapter adapter = activeTabFragment.adapter;
        if (adapter != null) {
            // A null list fails this check before the adapter is touched.
            Intrinsics.checkNotNullExpressionValue(list, "it");
            // The adapter receives the list first so the screen matches when updateListState runs;
            // that state is decided from the view model's users value, not from the adapter.
            adapter.setItems(list);
            ActiveTabFragment.updateListState(activeTabFragment, recyclerView, constraintLayout, progressBar);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
