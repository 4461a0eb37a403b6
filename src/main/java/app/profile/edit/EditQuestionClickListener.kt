/*
 * Opens the question editor for one answered profile question. On click it packs the user session,
 * the activity's current question and answer arrays as JSON text, and this answer's id into an
 * intent, then starts the editor for a result.
 */
package app.profile.edit

import android.content.Intent
import android.view.View
import com.mivonia.community.activity.edit_profile.ProfileActivity
import com.mivonia.community.activity.profile_add_question.ProfileAddQuestionActivity
import org.json.JSONObject
import app.util.ViewUtils

class EditQuestionClickListener(private val activity: ProfileActivity, private val answer: JSONObject) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            val session = activity.user
            val questions = activity.questionData.toString()
            val answers = activity.answerData.toString()
            // The answer must hold its id as a String, or the cast throws; the exception is only
            // recorded, so nothing opens.
            val questionId = answer["id"] as String
            val intent = Intent(activity, ProfileAddQuestionActivity::class.java)
            ViewUtils.putObjectExtra(intent, "session", session)
            intent.putExtra("PROFILE_QUESTIONS", questions)
            intent.putExtra("PROFILE_ANSWERS", answers)
            intent.putExtra("EDIT_QUESTION_ID", questionId)
            activity.startActivityForResult(intent, 8)
        } catch (e: Exception) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

}
