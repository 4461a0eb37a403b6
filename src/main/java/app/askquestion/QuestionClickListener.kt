/*
 * Handles a tap on an ask button by looking up the question id for the spinner's selected position
 * and sending it to the server for the view model's rdid. Both controls are disabled while the
 * request runs; success goes through SendQuestionHandler and failure through AskQuestionCallback,
 * each given its own AskQuestionResult.
 */
package app.askquestion

import android.view.View
import android.widget.Button
import com.mivonia.community.activity.ask_question.AskQuestionActivity
import com.mivonia.community.compound.SpinnerDropdown
import unnamed.AskQuestionResult
import app.core.AppServices
import app.util.ViewUtils

class QuestionClickListener(private val questionIds: HashMap<Int, String>,
                         private val spinner: SpinnerDropdown,
                         private val button: Button,
                         private val viewModel: AskQuestionViewModel,
                         private val activity: AskQuestionActivity,
                         private val username: String) : View.OnClickListener {
    override fun onClick(v: View) {
        // A position with no entry in questionIds makes the tap do nothing, and nothing is
        // disabled.
        if (questionIds.containsKey(spinner.getCurrentSelectedPosition())) {
            val id = questionIds[spinner.getCurrentSelectedPosition()]!!
            ViewUtils.disableView(button)
            ViewUtils.disableView(spinner)
            // 0 runs on success, 1 on failure
            val onSuccess = AskQuestionResult(0, button, activity, username)
            val onFailure = AskQuestionResult(1, button, spinner, activity)
            val handler = SendQuestionHandler(onSuccess, viewModel)
            val user = viewModel.user
            val call = AppServices.service.addQuestion(user.authKey, viewModel.rdid, id)
            ViewUtils.executeCall(viewModel, call, handler, AskQuestionCallback(onFailure));
        }
    }
}
