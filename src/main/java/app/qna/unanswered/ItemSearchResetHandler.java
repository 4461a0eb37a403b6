package app.qna.unanswered;

import app.question.adapter.QuestionItem;

import w.Unit;
import w.u.b.p_2;
import w.u.c.Lambda;

public final class ItemSearchResetHandler extends Lambda implements p_2 {
	public final QuestionItem item;

	@Override
	public Object f(Object state, Object it) {
		// Passes an empty string to the item's reply. Both arguments are ignored.
		item.reply.h("");
		return Unit.INSTANCE;
	}

	public ItemSearchResetHandler(QuestionItem item) {
		super(2);
		this.item = item;
	}
}
