package app.profile

import com.mivonia.community.activity.profile_add_question.ProfileAddQuestionActivity
import org.json.JSONObject

/**
 * A deleted answer goes back to the profile screen as the editor's result (DeleteResultCallback).
 * Kotlin, so that SaveQuestionClickListener can name its arguments.
 */
class QuestionSavedCallback(selectedQuestionId: String, activity: ProfileAddQuestionActivity) :
    (JSONObject) -> Any? by DeleteResultCallback(selectedQuestionId, activity)
