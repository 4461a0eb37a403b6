/*
 * Ends the question-editing activity with a delete result. When invoked, it ignores its argument,
 * sets RESULT_OK with an Intent that carries a "delete" marker and the question id, and then
 * finishes the activity.
 */
package app.profile;

import android.app.Activity;
import android.content.Intent;

import com.mivonia.community.activity.profile_add_question.ProfileAddQuestionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteResultCallback extends Lambda implements Function1 {
	public final String questionId;
	public final ProfileAddQuestionActivity activity;

	@Override
	public Object invoke(Object it) {
		Intent intent = new Intent();
		intent.putExtra("delete", "delete");
		intent.putExtra("id", questionId);
		// setResult comes before finish so that the Intent is attached when the activity closes.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		return Unit.INSTANCE;
	}

	public DeleteResultCallback(String questionId, ProfileAddQuestionActivity activity) {
		super(1);
		this.questionId = questionId;
		this.activity = activity;
	}
}
