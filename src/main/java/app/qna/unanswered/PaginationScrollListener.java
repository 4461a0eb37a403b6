/*
 * Asks the view model for another page whenever a scroll leaves the last adapter position visible.
 */
package app.qna.unanswered;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PaginationScrollListener extends RecyclerView.OnScrollListener {
	public final LinearLayoutManager manager;
	public final ForMeFragment owner;

	public PaginationScrollListener(LinearLayoutManager manager, ForMeFragment owner) {
		super();
		this.manager = manager;
		this.owner = owner;
	}

	// Loads the next page once the last item comes into view
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// With 20 items, a visible position 19 triggers a load. The check runs on every scroll
		// event while the end is visible, not just once.
		if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
			owner.getViewModel().loadQuestions();
		}
	}
}
