/*
 * A two-argument callback that ignores its arguments and posts an empty string to the captured
 * item's reply LiveData; postValue may be called from any thread.
 */
package app.qna.unanswered;

import app.question.adapter.QuestionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ItemSearchResetHandler extends Lambda implements Function2 {
	public final QuestionItem item;

	@Override
	public Object invoke(Object state, Object it) {
		item.reply.postValue("");
		return Unit.INSTANCE;
	}

	public ItemSearchResetHandler(QuestionItem item) {
		super(2);
		this.item = item;
	}
}
