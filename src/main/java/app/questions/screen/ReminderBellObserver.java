/*
 * Sets a bell icon's visibility from a Boolean flag and the shared selected tab.
 */
package app.questions.screen;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

public final class ReminderBellObserver implements Observer<Boolean> {
	public final ImageView bellIcon;
	public final QuestionsViewModel viewModel;

	// Shown only while active and the second tab is not selected
	@Override
	public final void onChanged(Boolean it) {
		int visibility;
		if (it) {
			Integer tab = viewModel.selectedTab.getValue();
			// A null tab counts as not the second tab. For example, with the flag true, tab 0
			// gives VISIBLE and tab 1 gives GONE. This reruns only on flag changes.
			if (tab == null || tab.intValue() != 1) {
				visibility = View.VISIBLE;
			} else {
				visibility = View.GONE;
			}
		} else {
			visibility = View.GONE;
		}
		bellIcon.setVisibility(visibility);
	}

	public ReminderBellObserver(ImageView bellIcon, QuestionsViewModel viewModel) {
		this.bellIcon = bellIcon;
		this.viewModel = viewModel;
	}
}
