/*
 * Observes the can-load-more flag and reruns ForMeFragment.updateListState on the captured views.
 * The flag value passed in is ignored because updateListState reads it again from the view model.
 */
package app.qna.unanswered;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

public final class ContentStateObserver implements Observer<Boolean> {
	public final ForMeFragment owner;
	public final RecyclerView recyclerView;
	public final ConstraintLayout layout;
	public final ProgressBar progressBar;

	@Override
	public final void onChanged(Boolean it) {
		// The question list is rechecked as well, so this observer and the list observer apply one
		// visibility rule.
		ForMeFragment.updateListState(owner, recyclerView, layout, progressBar);
	}

	public ContentStateObserver(ForMeFragment owner, RecyclerView recyclerView, ConstraintLayout layout, ProgressBar progressBar) {
		this.owner = owner;
		this.recyclerView = recyclerView;
		this.layout = layout;
		this.progressBar = progressBar;
	}
}
