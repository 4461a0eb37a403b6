/*
 * Shows the questions addressed to the current user. onCreateView creates the view model through a
 * factory, inflates the layout, and wires the click, scroll and LiveData observers. Those
 * observers lead back to updateListState or the adapter, so the list, the empty-state layout and
 * the progress bar follow the questions and canLoadMore values. The helper classes read viewModel
 * and adapter, which are set only in onCreateView. onResume reloads when a new question is
 * flagged, and onDestroy sends ON_DESTROY to each question view holder's lifecycle.
 */
package app.qna.unanswered;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivonia.community.R;

import app.core.UserSession;
import app.question.adapter.QuestionAdapter;
import app.main.MainViewModel;
import app.util.ViewUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;

public final class ForMeFragment extends Fragment {
	/**
	 * Assigned in onCreateView and null before it, which is why onResume checks it.
	 */
	public UnansweredViewModel viewModel;
	/**
	 * Created in onCreateView; onDestroy checks for null in case no view was ever created.
	 */
	public QuestionAdapter adapter;
	public final UserSession user;
	public final MainViewModel mainViewModel;

	// Shows the list, the empty-state layout or the progress bar depending on the loaded questions
	public static final void updateListState(ForMeFragment owner, RecyclerView recyclerView, ConstraintLayout layout,
			ProgressBar progressBar) {
		// Precondition: questions and canLoadMore both hold values, because getValue returns null
		// when none has been set.
		if (owner.getViewModel().questions.getValue().size() > 0) {
			ViewUtils.show(recyclerView);
			ViewUtils.hide(layout);
		} else {
			boolean canLoadMore = owner.getViewModel().canLoadMore.getValue().booleanValue();
			ViewUtils.hide(recyclerView);
			// The list is empty but more may come, as on a first load before any page arrives.
			// Only the progress bar is shown, and the early return keeps it visible.
			if (canLoadMore) {
				ViewUtils.hide(layout);
				ViewUtils.show(progressBar);
				return;
			}
			// The list is empty and nothing more can load, so the empty-state layout appears and
			// the progress bar is hidden below.
			ViewUtils.show(layout);
		}
		ViewUtils.hide(progressBar);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The factory passes the session into the view model. Because it is scoped to this
		// fragment's store, a repeated onCreateView gets the same instance back.
		viewModel = new ViewModelProvider(getViewModelStore(), new ForMeViewModelFactory(user)).get(UnansweredViewModel.class);
		adapter = new QuestionAdapter(this, user);

		View root = inflater.inflate(R.layout.fragment_questions_for_me, container, false);
		ConstraintLayout layout = (ConstraintLayout) root.findViewById(R.id.layout_no_content);
		// This lookup searches only inside the empty-state layout, and a missing button is
		// tolerated.
		Button findPeopleButton = (Button) layout.findViewById(R.id.button_find_people);
		if (findPeopleButton != null) {
			findPeopleButton.setOnClickListener(new FindPeopleClickListener(this));
		}

		ProgressBar loading = (ProgressBar) root.findViewById(R.id.loading);
		FloatingActionButton refreshButton = (FloatingActionButton) root.findViewById(R.id.button_refresh);
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		// Each time the session reports ready, the observer posts false back and resets the flag.
		user.isReady.observe(getViewLifecycleOwner(), new ForMeRefreshObserver(this));

		RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);
		// setHasFixedSize tells RecyclerView that changes to its items do not change its own size.
		recyclerView.setHasFixedSize(true);
		recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager, this));

		// Every observer is tied to the view lifecycle, so observation stops when the view is
		// destroyed even while the fragment lives on.
		getViewModel().hasNewQuestion.observe(getViewLifecycleOwner(), new RefreshButtonObserver(refreshButton));
		getViewModel().questions.observe(getViewLifecycleOwner(), new ListObserver(this, recyclerView, layout, loading));
		// questions and canLoadMore both feed updateListState, so a change to either one
		// re-evaluates all three views.
		getViewModel().canLoadMore.observe(getViewLifecycleOwner(), new ContentStateObserver(this, recyclerView, layout, loading));
		getViewModel().isLoading.observe(getViewLifecycleOwner(), new AdapterLoadingObserver(this));
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			// Each question holder keeps its own lifecycle registry, and this loop is what moves
			// it to destroyed.
			for (RecyclerView.ViewHolder holder : adapter.viewHolders) {
				if (holder instanceof QuestionAdapter.ViewHolder) {
					((QuestionAdapter.ViewHolder) holder).lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Unboxing assumes hasNewQuestion holds a value whenever the view model exists.
		if (viewModel != null && getViewModel().hasNewQuestion.getValue().booleanValue()) {
			getViewModel().resetQuestions();
		}
	}

	public ForMeFragment(UserSession user, MainViewModel mainViewModel) {
		super();
		this.user = user;
		this.mainViewModel = mainViewModel;
	}

	public final UnansweredViewModel getViewModel() {
		return viewModel;
	}
}
