/*
 * Re-runs the fragment's visibility routine whenever the "can load more" flag changes. The
 * delivered value is ignored because the routine reads both the flag and the answer list from the
 * view model.
 */
package app.qna.answered;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingObserver implements Observer {
    public final QuestionsSentFragment fragment;
    public final RecyclerView recyclerView;
    public final ConstraintLayout layoutNoMoreContent;
    public final ProgressBar loading;

    public LoadingObserver(QuestionsSentFragment qnaSentFragment, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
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
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
        // The flag matters only while the list is empty, where true shows the progress bar and
        // false shows the empty-state layout.
        QuestionsSentFragment.updateLoadingState(fragment, recyclerView, layoutNoMoreContent, loading);
    }
}
