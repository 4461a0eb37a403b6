/*
 * Handles a JSON response by storing its "data" string as the session's credits, ending the view
 * model's loading state and swapping the progress layout for the content layout.
 */
package app.chat.ui

import androidx.constraintlayout.widget.ConstraintLayout
import app.core.UserSession
import com.mivonia.community.activity.user_chat.UserChatActivity
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import app.util.hide
import app.util.show

class ErrorHandler : Lambda<Unit>, (JSONObject) -> Unit {
    private var user: UserSession? = null
    private var activity: UserChatActivity? = null
    private var progressLayout: ConstraintLayout? = null
    private var contentLayout: ConstraintLayout? = null
    constructor(user: UserSession, activity: UserChatActivity?, progressLayout: ConstraintLayout?, contentLayout: ConstraintLayout?) : super(1) {
        this.user = user
        this.activity = activity
        this.progressLayout = progressLayout
        this.contentLayout = contentLayout
    }

    override fun invoke(json: JSONObject) {
        // JSONObject.get throws if "data" is missing, and the cast throws unless it holds a
        // String, so nothing below runs on such input.
        this.`user`!!.credits.value = json.get("data") as String
        activity!!.viewModel.run {
            this.isLoading.postValue(false)
        }
        this.progressLayout!!.hide()
        this.contentLayout!!.show()
    }

}
