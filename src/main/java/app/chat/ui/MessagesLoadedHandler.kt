/*
 * Applies a loaded page of messages to the view model with a running count and page offset.
 */
package app.chat.ui

import org.json.JSONArray
import org.json.JSONObject
import kotlin.jvm.internal.Lambda

class MessagesLoadedHandler : Lambda<Unit>, (JSONObject) -> Unit {
    private var viewModel: UserChatViewModel? = null
    constructor(viewModel: UserChatViewModel) : super(1) {
        this.viewModel = viewModel
    }

    override fun invoke(`it`: JSONObject) {
        val data = checkNotNull(`it`.get("data") as JSONArray)
        viewModel!!.messages.value = data
        viewModel!!.messageCount += data.length()
        // Counts pages, not messages: a 20-message page adds 20 to the count but 1 here.
        viewModel!!.messageOffset++
        viewModel!!.initialLoad = data.length() > 0
    }
}
