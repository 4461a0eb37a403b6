/*
 * Requests the user's questions once, on construction, and publishes the response's data object
 * through questions.
 */
package app.askquestion

import app.base.viewmodel.BaseTracker
import app.base.viewmodel.ObservableValue
import app.core.AppServices
import app.core.UserSession
import app.util.ViewUtils
import org.json.JSONObject

class AskQuestionViewModel(val user: UserSession, val rdid: String) : BaseTracker() {
    val questions = ObservableValue<JSONObject?>(null)
    init {
        ViewUtils.executeCallOnSuccess(this, AppServices.service.getUserQuestions(user.authKey)) {
            // Until this runs questions stays null; data must be a JSONObject or the cast throws.
            questions.value = it["data"] as JSONObject
        }
    }
}
