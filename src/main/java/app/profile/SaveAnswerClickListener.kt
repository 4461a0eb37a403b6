/*
 * Saves a profile answer on click. It looks up the question ID for the spinner's selected
 * position, reads the answer text, shows the loading overlay and sends the auth key, answer and ID
 * through ViewUtils.launchRequest. AnswerSavedCallback receives the ID and answer on success, and
 * AnswerSaveFailedCallback receives the overlay on failure.
 */
package app.profile

import android.view.View
import android.widget.MultiAutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppServices
import app.core.UserSession
import com.mivonia.community.activity.profile_add_question.ProfileAddQuestionActivity
import com.mivonia.community.compound.SpinnerDropdown
import app.util.ViewUtils

class SaveAnswerClickListener(private val questionIDs: HashMap<Int, String>,
                              private val spinner: SpinnerDropdown,
                              private val answerText: MultiAutoCompleteTextView,
                              private val loading: ConstraintLayout,
                              private val activity: ProfileAddQuestionActivity,
                              private val user: UserSession) : View.OnClickListener {
  override fun onClick(v: View?) {
    // The map is keyed by spinner position; a position with no entry yields null and the cast
    // throws before anything is shown or sent.
    val questionID = questionIDs[spinner.getCurrentSelectedPosition()] as String
    // Read once here, so the server and the success callback get the same string.
    val answer = answerText.text.toString()
    ViewUtils.showView(loading)
    ViewUtils.launchRequest(
      context = activity,
      call = AppServices.service.saveAnswer(
        user.authKey,
        answer,
        questionID
      ),
      success = AnswerSavedCallback(
        selectedQuestionId = questionID,
        answer = answer,
        activity = activity
      ),
      error = AnswerSaveFailedCallback(
        loading = loading
      )
    )
  }
}
