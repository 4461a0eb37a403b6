/*
 * A click handler that asks the fragment's view model to reset its questions.
 */
package app.qna.unanswered;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
	public final ForMeFragment owner;

	@Override
	public final void onClick(View view) {
		owner.getViewModel().resetQuestions();
	}

	public RefreshClickListener(ForMeFragment owner) {
		this.owner = owner;
	}
}
