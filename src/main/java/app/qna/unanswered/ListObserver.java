/*
 * Pushes each new question list into the fragment's adapter and then recomputes which of the list,
 * the empty-state layout and the progress bar are visible.
 */
package app.qna.unanswered;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.question.adapter.QuestionAdapter;
import app.question.adapter.QuestionItem;

import androidx.lifecycle.Observer;

public final class ListObserver implements Observer<List<QuestionItem>> {
	public final ForMeFragment owner;
	public final RecyclerView recyclerView;
	public final ConstraintLayout layout;
	public final ProgressBar progressBar;

	@Override
	public final void onChanged(List<QuestionItem> it) {
		QuestionAdapter adapter = owner.adapter;
		// The adapter is updated first and the visibility second, so the list is shown only once
		// it holds the new items.
		adapter.setItems(it);
		// updateListState measures the list through the view model, not through the value passed
		// in here.
		ForMeFragment.updateListState(owner, recyclerView, layout, progressBar);
	}

	public ListObserver(ForMeFragment owner, RecyclerView recyclerView, ConstraintLayout layout, ProgressBar progressBar) {
		this.owner = owner;
		this.recyclerView = recyclerView;
		this.layout = layout;
		this.progressBar = progressBar;
	}
}
