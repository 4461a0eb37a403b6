/*
 * Answers the row's question with "No": the reply is marked pending, the answer goes to the
 * fragment's view model, and the dialog is dismissed.
 */
package app.question.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.qna.unanswered.UnansweredViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NoClickListener implements View.OnClickListener {
    public final QuestionItem item;
    public final QuestionAdapter adapter;
    public final AlertDialog dialog;
    public NoClickListener(QuestionItem item, QuestionAdapter adapter, AlertDialog dialog) {
        this.item = item;
        this.adapter = adapter;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Setting the marker first makes the row's observer collapse the answer line and hide the
        // button before submitAnswer runs.
        item.reply.setValue("...");
        UnansweredViewModel viewModel = adapter.fragment.getViewModel();
        viewModel.submitAnswer(item, "No");
        dialog.dismiss();
    }
}
