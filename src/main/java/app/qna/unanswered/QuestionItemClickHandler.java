/*
 * A one-argument callback that ignores its argument and passes the view model's questions LiveData
 * and the captured item to ViewUtils.removeItem.
 */
package app.qna.unanswered;

import app.question.adapter.QuestionItem;
import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QuestionItemClickHandler extends Lambda implements Function1 {
	public final UnansweredViewModel viewModel;
	public final QuestionItem item;

	@Override
	public Object invoke(Object it) {
		// The item is identified by the instance captured when the callback was built.
		ViewUtils.removeItem(viewModel.questions, item);
		return Unit.INSTANCE;
	}

	public QuestionItemClickHandler(UnansweredViewModel viewModel, QuestionItem item) {
		super(1);
		this.viewModel = viewModel;
		this.item = item;
	}
}
