/*
 * Coroutine body that emits a "typing" event naming the other user over the session socket every
 * 2000 milliseconds, for as long as its coroutine runs.
 */
package app.chat.ui

import app.core.UserSession
import com.mivonia.community.activity.user_chat.UserChatActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import org.json.JSONObject

internal class TypingNotifier(
	private val chatHolder: UserSession,
	private val activity: UserChatActivity
) : suspend (CoroutineScope) -> Unit {

	/** The form InputTextWatcher (Java) uses; the last argument is an unused continuation slot. */
	constructor(chatHolder: UserSession, activity: UserChatActivity, completion: Continuation<*>?) : this(chatHolder, activity)

	override suspend fun invoke(scope: CoroutineScope) {
		// The loop has no exit of its own; it ends only when cancellation reaches the delay.
		while (true) {
			val json = JSONObject().apply {
				put("to", activity.otherUserId)
			}
			chatHolder.blockList.socket.emit("typing", json)
			delay(2000)
		}
	}
}
