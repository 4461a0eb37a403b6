/*
 * Opens the screen for editing one profile question, handing it the current session and the
 * activity's question and answer data as JSON text. The activity's user, questionData and
 * answerData must all be set before a click. If any one is missing, the exception is caught and
 * recorded to Crashlytics, and no screen opens.
 */
package app.profile.edit;

import android.content.Intent;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mivonia.community.activity.edit_profile.ProfileActivity;
import com.mivonia.community.activity.profile_add_question.ProfileAddQuestionActivity;

import org.json.JSONArray;

import app.core.UserSession;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class AddQuestionClickListener2 implements View.OnClickListener {

    public final ProfileActivity activity;

    /**
     * Id of the question to edit, forwarded unchanged as EDIT_QUESTION_ID.
     */
    public final String questionId;

    public AddQuestionClickListener2(ProfileActivity activity, String questionId) {
        this.activity = activity;
        this.questionId = questionId;
    }

    @Override
    public final void onClick(View it) {
        ProfileActivity activity = this.activity;
        String id = this.questionId;
        try {
            UserSession session = activity.user;
            if (session == null) {
                // This call throws, so the throw null after it is never reached; the catch below
                // handles the exception.
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            }
            JSONArray jSONArray = activity.questionData;
            if (jSONArray == null) {
                Intrinsics.throwUninitializedPropertyAccessException("questionData");
                throw null;
            }
            // The arrays travel as strings because an intent extra cannot hold a JSONArray, so the
            // receiving screen must parse them back.
            String jSONArray2 = jSONArray.toString();
            JSONArray jSONArray3 = activity.answerData;
            if (jSONArray3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("answerData");
                throw null;
            }
            String jSONArray4 = jSONArray3.toString();
            Intent intent = new Intent(activity, ProfileAddQuestionActivity.class);

            ViewUtils.putObjectExtra(intent, "session", session);

            intent.putExtra("PROFILE_QUESTIONS", jSONArray2);
            intent.putExtra("PROFILE_ANSWERS", jSONArray4);
            intent.putExtra("EDIT_QUESTION_ID", id);
            // Request code 8 is how the activity's result handler tells this screen's result apart
            // from other screens it launches.
            activity.startActivityForResult(intent, 8);
        } catch (Exception error) {
            FirebaseCrashlytics.getInstance().recordException(error);
        }
    }
}
