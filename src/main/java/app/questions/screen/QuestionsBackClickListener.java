/*
 * Turns a click on any view into a call to the questions activity's onBackPressed.
 */
package app.questions.screen;

import android.view.View;

import com.mivonia.community.activity.questions.QuestionsActivity;

public final class QuestionsBackClickListener implements View.OnClickListener {
	public final QuestionsActivity activity;

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}

	public QuestionsBackClickListener(QuestionsActivity activity) {
		this.activity = activity;
	}
}
