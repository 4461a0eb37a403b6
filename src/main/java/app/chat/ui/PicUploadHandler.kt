/*
 * Runs after a chat photo upload: builds the photo and thumbnail URLs from the returned name,
 * redraws the chat list, then sends the picture message, handing the same message state to the
 * success and failure handlers.
 */
package app.chat.ui

import app.core.AppServices
import app.chat.message.ChatMessageState
import com.mivonia.community.activity.user_chat.UserChatActivity
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import app.util.executeCall
import app.chat.ui.SendFailedStateHandlerAlt as SendFailedUpdateM

class PicUploadHandler : Lambda<Unit>, (JSONObject) -> Unit {
    private var state: ChatMessageState? = null
    private var activity: UserChatActivity? = null
    constructor(state: ChatMessageState, activity: UserChatActivity?) : super(1) {
        this.state = state
        this.activity = activity
    }

    override fun invoke(`it`: JSONObject) {
        val data = checkNotNull(`it`.get("data") as JSONObject)
        val id = data.get("data") as String
        // The cdn_url resource is joined directly to the path, so it must end with a separator; id
        // "p.jpg" gives <cdn_url>content/uploads/userchatphoto/thumb/p.jpg.
        this.`state`!!.thumbUrl = com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.cdn_url) + "content/uploads/userchatphoto/thumb/" + id
        this.`state`!!.photoUrl = com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.cdn_url) + "content/uploads/userchatphoto/" + id
        activity!!.arrayAdapter.notifyDataSetChanged()
        activity!!.executeCall(
            call = AppServices.service.sendPicture(activity!!.user.authKey, activity!!.otherUserId, id, "pic"),
            onSuccess = PicMessageSender(state!!, activity),
            onError = SendFailedUpdateM(state!!, activity)
        )
    }
}
