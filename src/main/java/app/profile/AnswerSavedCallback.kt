package app.profile

import com.mivonia.community.activity.profile_add_question.ProfileAddQuestionActivity
import org.json.JSONObject

/**
 * A saved answer goes back to the profile screen as the editor's result (EditResultCallback).
 * Kotlin, so that SaveAnswerClickListener can name its arguments.
 */
class AnswerSavedCallback(selectedQuestionId: String, answer: String, activity: ProfileAddQuestionActivity) :
    (JSONObject) -> Any? by EditResultCallback(selectedQuestionId, answer, activity)
