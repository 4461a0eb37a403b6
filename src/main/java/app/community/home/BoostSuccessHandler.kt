/*
 * After a boost purchase succeeds, this clears the busy flag and restarts the boost check loop,
 * cancelling any running job first. It then refreshes the chat header, runs the callback and posts
 * the new credits string from "data".
 */
package app.community.home

import app.base.viewmodel.ObservableValue
import org.json.JSONObject

class BoostSuccessHandler(
    private val isBusy: ObservableValue<Boolean>,
    private val fragment: DimensionsController,
    private val onSuccess: () -> Unit
) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        isBusy.postValue(false)
        fragment.user.viewModel.apply {
            loopJob?.cancel()
            startBoostCheckLoop()
        }
        fragment.user.updateChatHeader(true)
        onSuccess.invoke()
        fragment.user.credits.postValue(json.get("data") as String)
    }
}
