package app.questions.screen;

import u.q.MutableLiveData;
import u.q.ViewModel;

public final class QuestionsViewModel extends ViewModel {
	/**
	 * Starts at 0, so tab 0 is selected before any user choice.
	 */
	public final MutableLiveData<Integer> selectedTab = new MutableLiveData<>(Integer.valueOf(0));
}
