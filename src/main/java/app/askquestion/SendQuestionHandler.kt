/*
 * Runs the success action, then emits an action event over the session's socket addressed to the
 * Int returned in the response's data.
 */
package app.askquestion

import org.json.JSONObject

class SendQuestionHandler(private val onSuccess: () -> Unit,
                          private val viewModel: AskQuestionViewModel
) : (JSONObject) -> Unit {
    override fun invoke(response: JSONObject) {
        onSuccess();
        viewModel.user.blockList.socket.emit("action",
            JSONObject().apply {
                put("to", response["data"] as Int)
                put("action", "questions")
            })
    }
}
