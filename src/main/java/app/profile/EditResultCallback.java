/*
 * Ends the question-editing activity with an edit result. When invoked, it ignores its argument,
 * sets RESULT_OK with an Intent that holds the question id and the new text, and then finishes the
 * activity.
 */
package app.profile;

import android.app.Activity;
import android.content.Intent;

import com.mivonia.community.activity.profile_add_question.ProfileAddQuestionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EditResultCallback extends Lambda implements Function1 {
	public final String questionId;
	public final String questionText;
	public final ProfileAddQuestionActivity activity;

	@Override
	public Object invoke(Object it) {
		// No "delete" extra is set here, so this result differs from the delete result by that key
		// alone.
		Intent intent = new Intent();
		intent.putExtra("id", questionId);
		intent.putExtra("text", questionText);
		activity.setResult(Activity.RESULT_OK, intent);
		// finish runs after setResult so the activity closes with this Intent.
		activity.finish();
		return Unit.INSTANCE;
	}

	public EditResultCallback(String questionId, String questionText, ProfileAddQuestionActivity activity) {
		super(1);
		this.questionId = questionId;
		this.questionText = questionText;
		this.activity = activity;
	}
}
