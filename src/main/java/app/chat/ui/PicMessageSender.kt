/*
 * Runs after the server accepts a picture message: records the returned id on the message state,
 * then announces the message by posting a ChatEvent on the default EventBus and emitting the same
 * payload on the session's action channel under "chat" and "chatmyself".
 */
package app.chat.ui

import app.notification.model.ChatEvent
import app.chat.message.ChatMessageState
import com.mivonia.community.activity.user_chat.UserChatActivity
import kotlin.jvm.internal.Lambda
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class PicMessageSender : Lambda<Unit>, (JSONObject) -> Unit {
    private var state: ChatMessageState? = null
    private var activity: UserChatActivity? = null
    constructor(state: ChatMessageState, activity: UserChatActivity?) : super(1) {
        this.state = state
        this.activity = activity
    }

    override fun invoke(`it`: JSONObject) {
        val data = checkNotNull(`it`.get("data") as JSONObject)
        // The id is stored as text here but read as an Int below, so the response must carry it as
        // a JSON integer or the later casts throw.
        this.`state`!!.messageId = data.get("id").toString()
        EventBus.getDefault().post(
            ChatEvent(
                activity!!.otherUserId,
                data.get("msg") as String,
                data["id"] as Int,
                "pic"
            )
        )
        activity!!.user.blockList.actionChannel.emit(
            "chat",
            JSONObject().apply {
                this.put("to", activity!!.otherUserId)
                this.put("message", data.get("msg") as String)
                this.put("msgtype","pic")
                this.put("id", data["id"] as Int)
            }
        )
        activity!!.user.blockList.actionChannel.emit(
            "chatmyself",
            JSONObject().apply {
                this.put("to", activity!!.otherUserId)
                this.put("message", data.get("msg") as String)
                this.put("msgtype","pic")
                this.put("id", data["id"] as Int)
            }
        )
    }
}
