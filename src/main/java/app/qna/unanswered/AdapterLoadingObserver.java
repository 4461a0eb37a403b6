/*
 * Mirrors the view model's loading flag into the fragment's adapter: true adds a loading row, and
 * false removes the progress items.
 */
package app.qna.unanswered;

import app.question.adapter.QuestionAdapter;

import androidx.lifecycle.Observer;

public final class AdapterLoadingObserver implements Observer<Boolean> {
	public final ForMeFragment owner;

	@Override
	public final void onChanged(Boolean it) {
		// Unboxing throws on a null value.
		boolean loading = it;
		QuestionAdapter adapter = owner.adapter;
		if (loading) {
			adapter.addLoading();
		} else {
			adapter.removeProgressItems();
		}
	}

	public AdapterLoadingObserver(ForMeFragment owner) {
		this.owner = owner;
	}
}
