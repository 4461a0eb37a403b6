/*
 * Handles a JSON reply whose "data" object holds a message text and an integer id. It posts a
 * local ChatEvent on the default EventBus, then emits the same text message over the session
 * socket twice, as "chat" and as "chatmyself".
 */
package app.chat.ui

import app.core.UserSession
import app.notification.model.ChatEvent
import com.mivonia.community.activity.user_chat.UserChatActivity
import org.json.JSONObject

internal class ChatSendHandler(
	private val activity: UserChatActivity,
	private val holder: UserSession
) : Function1<JSONObject, Unit> {

	override fun invoke(json: JSONObject) {
		// A missing key or a value of another type throws here, before anything is posted or
		// emitted.
		val data = json["data"] as JSONObject

		org.greenrobot.eventbus.EventBus.getDefault().post(
			ChatEvent(
				activity.otherUserId,
				(data["msg"] as String).toString(),
				data["id"] as Int,
				"txt"
			)
		)

		// Send to back-end "chat" event
		holder.blockList.socket.emit("chat", JSONObject().apply {
			put("to", activity.otherUserId)
			put("message", (data["msg"] as String).toString())
			put("msgtype", "txt")
			put("id", data["id"] as Int)
		})

		// Send to back-end "chatmyself" event
		holder.blockList.socket.emit("chatmyself", JSONObject().apply {
			put("to", activity.otherUserId)
			put("message", (data["msg"] as String).toString())
			put("msgtype", "txt")
			put("id", data["id"] as Int)
		})
	}
}
