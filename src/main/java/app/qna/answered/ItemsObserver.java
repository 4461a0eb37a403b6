/*
 * Applies each new answer list to the fragment. The list goes to the adapter, and then the
 * fragment's shared visibility routine chooses between the list, the empty-state layout and the
 * progress bar. The views are captured at construction, so one instance belongs to one inflated
 * view hierarchy.
 */
package app.qna.answered;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ItemsObserver implements Observer {
    public final QuestionsSentFragment fragment;
    public final RecyclerView recyclerView;
    public final ConstraintLayout layoutNoMoreContent;
    public final ProgressBar loading;

    public ItemsObserver(QuestionsSentFragment qnaSentFragment, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
        this.fragment = qnaSentFragment;
        this.recyclerView = recyclerView;
        this.layoutNoMoreContent = constraintLayout;
        this.loading = progressBar;
    }

    @Override
    public final void onChanged(Object obj) {
        QuestionsSentFragment fragment = this.fragment;
        RecyclerView recyclerView = this.recyclerView;
        ConstraintLayout layoutNoMoreContent = this.layoutNoMoreContent;
        ProgressBar loading = this.loading;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
        if (fragment.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The adapter is checked before the list, so an unset adapter fails first even if the
        // delivered list is null.
        Intrinsics.checkNotNullExpressionValue(list, "it");
        fragment.adapter.setItems(list);
        // Runs after setItems. The routine reads the view model's current answers, which during
        // this callback is the same list just delivered.
        QuestionsSentFragment.updateLoadingState(fragment, recyclerView, layoutNoMoreContent, loading);
    }
}
