/*
 * Holds the selected tab index, starting at 0, which the tab listener writes and the bell and tab
 * observers read.
 */
package app.questions.screen;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class QuestionsViewModel extends ViewModel {
	public final MutableLiveData<Integer> selectedTab = new MutableLiveData<>(Integer.valueOf(0));
}
