/*
 * Turns a click on any view into a call to the activity's onBackPressed, the same path the system
 * back action takes.
 */
package app.profile;

import android.view.View;

import com.mivonia.community.activity.profile_add_question.ProfileAddQuestionActivity;

public final class ProfileBackListener implements View.OnClickListener {
	public final ProfileAddQuestionActivity activity;

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}

	public ProfileBackListener(ProfileAddQuestionActivity activity) {
		this.activity = activity;
	}
}
