/*
 * Opens the profile question editor for a result, handing it the current session and the
 * activity's question and answer arrays as JSON text. The three activity properties are read
 * first. If any of them is still unset, the access throws, and that error goes to Crashlytics like
 * any other exception inside the try, so the click handler returns normally.
 */
package app.profile.edit;

import android.content.Intent;
import android.view.View;

import app.core.UserSession;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mivonia.community.activity.edit_profile.ProfileActivity;
import com.mivonia.community.activity.profile_add_question.ProfileAddQuestionActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import app.util.ViewUtils;

public final class AddQuestionClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    @Override
    public final void onClick(View view) {
        try {
            UserSession session = activity.user;
            if (session == null) {
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            }
            JSONArray questionData = activity.questionData;
            if (questionData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("questionData");
                throw null;
            }
            // JSONArray.toString gives compact JSON text, so an empty question list travels as
            // "[]".
            String questionJson = questionData.toString();
            JSONArray answerData = activity.answerData;
            if (answerData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("answerData");
                throw null;
            }
            String answerJson = answerData.toString();
            Intent questionIntent = new Intent(activity, ProfileAddQuestionActivity.class);
            ViewUtils.putObjectExtra(questionIntent, "session", session);
            questionIntent.putExtra("PROFILE_QUESTIONS", questionJson);
            questionIntent.putExtra("PROFILE_ANSWERS", answerJson);
            // Request code 8 identifies this editor's result when it comes back to the activity.
            activity.startActivityForResult(questionIntent, 8);
        } catch (Exception e) {
            // Report the failure instead of crashing.
            FirebaseCrashlytics.getInstance().recordException(
                    e);
        }
    }

    public AddQuestionClickListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
