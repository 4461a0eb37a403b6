/*
 * Answers the row's question with "Maybe" from the answer dialog: it marks the reply as pending,
 * hands the answer to the fragment's view model, then closes the dialog.
 */
package app.question.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.qna.unanswered.UnansweredViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class MaybeClickListener implements View.OnClickListener {
    public final QuestionItem item;
    public final QuestionAdapter adapter;
    public final AlertDialog dialog;
    public MaybeClickListener(QuestionItem item, QuestionAdapter adapter, AlertDialog dialog) {
        this.item = item;
        this.adapter = adapter;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The pending marker is set before submitting so the row hides its answer button at once.
        item.reply.setValue("...");
        UnansweredViewModel viewModel = adapter.fragment.getViewModel();
        viewModel.submitAnswer(item, "Maybe");
        dialog.dismiss();
    }
}
