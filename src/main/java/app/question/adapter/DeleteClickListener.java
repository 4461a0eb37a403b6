/*
 * Deletes the row's question from the answer dialog: it marks the reply as pending, starts the
 * delete request through the fragment's view model, then closes the dialog.
 */
package app.question.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util.ViewUtils;
import app.core.AppServices;
import app.api.ApiService;
import app.qna.unanswered.ItemSearchResetHandler;
import app.qna.unanswered.QuestionItemClickHandler;
import app.qna.unanswered.UnansweredViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteClickListener implements View.OnClickListener {
    public final QuestionItem item;
    public final QuestionAdapter adapter;
    public final AlertDialog dialog;
    public DeleteClickListener(QuestionItem item, QuestionAdapter adapter, AlertDialog dialog) {
        this.item = item;
        this.adapter = adapter;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Setting the pending marker first hides the answer button right away, before the request
        // completes.
        item.reply.setValue("...");
        UnansweredViewModel viewModel = adapter.fragment.getViewModel();
        Intrinsics.checkNotNullParameter(item, "question");
        ApiService service = AppServices.service;
        // The shared service must be set up before this click; otherwise an uninitialized-property
        // exception is thrown and no request is made.
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
        // The request carries the view model user's auth key and this item's question id, and both
        // handlers given to runCall are bound to the same item.
        ViewUtils.runCall(viewModel, service.deleteMyQuestions(viewModel.user.authKey, item.questionId), new QuestionItemClickHandler(viewModel, item), new ItemSearchResetHandler(
                            item));
        dialog.dismiss();
    }
}
