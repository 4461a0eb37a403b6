/*
 * Handles the empty-state button: it selects tab 0 in the shared main view model and then calls
 * onBackPressed on the host activity.
 */
package app.qna.unanswered;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class FindPeopleClickListener implements View.OnClickListener {
	public final ForMeFragment owner;

	@Override
	public final void onClick(View view) {
		owner.mainViewModel.selectTab(0);
		ComponentActivity activity = owner.getActivity();
		// getActivity returns null while the fragment is detached, and in that case the back step
		// is skipped.
		if (activity != null) {
			activity.onBackPressed();
		}
	}

	public FindPeopleClickListener(ForMeFragment owner) {
		this.owner = owner;
	}
}
