/*
 * Saves the selected profile question on click. It maps the spinner position to a question ID,
 * shows the loading overlay and sends the auth key and ID through ViewUtils.launchRequest.
 * QuestionSavedCallback handles success and QuestionSaveFailedCallback handles failure.
 */
package app.profile

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppServices
import app.core.UserSession
import com.mivonia.community.activity.profile_add_question.ProfileAddQuestionActivity
import com.mivonia.community.compound.SpinnerDropdown
import app.util.ViewUtils

class SaveQuestionClickListener(private val questionIDs: HashMap<Int, String>,
                                private val spinner: SpinnerDropdown,
                                private val loading: ConstraintLayout,
                                private val activity: ProfileAddQuestionActivity,
                                private val user: UserSession) : View.OnClickListener {
  override fun onClick(v: View?) {
    // A position missing from the map gives null, and the cast throws before the overlay is shown.
    val questionID = questionIDs[spinner.getCurrentSelectedPosition()] as String
    ViewUtils.showView(loading)
    ViewUtils.launchRequest(
      context = activity,
      call = AppServices.service.saveQuestion(
        user.authKey,
        questionID
      ),
      success = QuestionSavedCallback(
        selectedQuestionId = questionID,
        activity = activity
      ),
      error = QuestionSaveFailedCallback(
        loading = loading
      )
    )
  }
}
