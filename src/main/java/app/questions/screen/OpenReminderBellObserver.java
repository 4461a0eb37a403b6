/*
 * Sets a bell icon's visibility from a Boolean flag and the shared selected tab.
 */
package app.questions.screen;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

public final class OpenReminderBellObserver implements Observer<Boolean> {
	public final ImageView bellIcon;
	public final QuestionsViewModel viewModel;

	// Shown only while active and the first tab is not selected
	@Override
	public final void onChanged(Boolean it) {
		int visibility;
		if (it) {
			Integer tab = viewModel.selectedTab.getValue();
			// A null tab counts as not the first tab. For example, with the flag true, tab 1 gives
			// VISIBLE and tab 0 gives GONE. The tab is read only when the flag changes, not when
			// the tab changes.
			if (tab == null || tab.intValue() != 0) {
				visibility = View.VISIBLE;
			} else {
				visibility = View.GONE;
			}
		} else {
			visibility = View.GONE;
		}
		bellIcon.setVisibility(visibility);
	}

	public OpenReminderBellObserver(ImageView bellIcon, QuestionsViewModel viewModel) {
		this.bellIcon = bellIcon;
		this.viewModel = viewModel;
	}
}
