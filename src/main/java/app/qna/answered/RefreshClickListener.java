/*
 * Handles the refresh floating button by asking the fragment's view model to reset its answers,
 * the same step onResume takes when new answers are pending. A click before the view model is
 * assigned throws an uninitialized-property exception.
 */
package app.qna.answered;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshClickListener implements View.OnClickListener {
    public final QuestionsSentFragment fragment;

    public RefreshClickListener(QuestionsSentFragment qnaSentFragment) {
        this.fragment = qnaSentFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuestionsSentFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AnsweredViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.resetAnswers();
    }
}
