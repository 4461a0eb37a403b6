/*
 * Handles a received kiss. Unless the sender is online according to chat.isOnlineUser, it sets the
 * session's isBusy flag and posts an IntRecord event. When the kisses banner setting is on and the
 * payload has "pseudonym" and "pic", it also posts a KISS NotificationItem.
 */
package app.core

import app.notification.model.IntRecord
import app.notification.model.NotificationItem
import com.mivonia.community.R
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class KissReceivedHandler constructor(private val chat: VideoCallManager):(JSONObject) -> Unit {

    override fun invoke(json: JSONObject) {
        val user = json.get("user").toString().toInt()
        if (!chat.isOnlineUser(user)) {
            chat.user.isBusy.postValue(true)
            EventBus.getDefault().post(IntRecord(user))
            // value!! throws if the banner setting was never set.
            if (chat.user.kissesBannerEnabled.value!! && json.has("pseudonym") && json.has("pic")) {
                EventBus.getDefault().post(NotificationItem(
                    ChatActionType.KISS,
                    user,
                    chat.context.getString(R.string.notification_title_received_kiss),
                    chat.context.getString(R.string.notification_received_kiss, json.get("pseudonym") as String),
                    json.get("pic") as String
                ))
            }
        }
    }
}
