/*
 * Routes incoming JSON messages by their "action" string to reactions on the call manager's user
 * state and the global EventBus. For most actions it reads the integer "user" and ignores the
 * message when chat.isOnlineUser(user) is true. Otherwise it posts true to one of the session's
 * LiveData flags and posts a typed event. Two of these actions also post a NotificationItem
 * banner, when their setting is on and the payload has "pseudonym" and "pic". The remaining
 * actions reload the online users or end an accepted incoming call.
 */
package app.core

import app.notification.model.ActionRecord
import app.notification.model.ReceivedAnswerEvent
import app.notification.model.CountRecord
import app.notification.model.TagRecordC
import app.notification.model.NotificationItem
import app.notification.model.ReceivedQuestionEvent
import app.notification.model.ValueRecord
import com.mivonia.community.R
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Implements a function type, so an instance can be passed wherever a (JSONObject) -> Unit
 * listener is expected.
 */
class ActionDispatcher constructor(private val chat: VideoCallManager): (JSONObject) -> Unit{
    override fun invoke(json: JSONObject) {
        var user:Int
        // get throws JSONException when "action" is absent, and toString lets a non-string value
        // still be matched.
        val action = json.get("action").toString()
        when (action) {
            "questions" -> {
                // toString().toInt() accepts "user" sent as a number or a numeric string: 42 and
                // "42" both give 42, while a non-numeric value throws NumberFormatException.
                user = json.get("user").toString().toInt()
                if (!chat.isOnlineUser(user)) {
                    // postValue can be called off the main thread; observers see the change later,
                    // on the main thread.
                    chat.user.isReady.postValue(true)
                    EventBus.getDefault().post(ReceivedQuestionEvent(user))
                }
            }

            "inquire" -> {
                user = json.get("user").toString().toInt()
                if (!chat.isOnlineUser(user)) {
                    chat.user.isPremium.postValue(true)
                    EventBus.getDefault().post(TagRecordC(user))
                    // value!! throws if openUnlock was never set; the banner is built only when
                    // both the name for the text and the picture are present.
                    if (chat.user.openUnlock.value!! && json.has("pseudonym") && json.has("pic")) {
                        EventBus.getDefault().post(NotificationItem(
                            ChatActionType.OPEN_UNLOCK,
                            user,
                            chat.context.getString(R.string.notification_title_open_unlock),
                            chat.context.getString(R.string.notification_open_unlock, json.get("pseudonym") as String),
                            json.get("pic") as String
                        ))
                    }
                }
            }

            "answered" -> {
                user = json.get("user").toString().toInt()
                if (!chat.isOnlineUser(user)) {
                    chat.user.isSyncing.postValue(true)
                    EventBus.getDefault().post(ReceivedAnswerEvent(user))

                }
            }

            "readmessage" -> {
                user = json.get("user").toString().toInt()
                if (!chat.isOnlineUser(user)) {
                    EventBus.getDefault().post(CountRecord(user))
                }
            }

            "reloadblockeduser" -> {
                // This action needs no "user" field and only refreshes the manager's list.
                chat.loadOnlineUsers()
            }

            "userbusy" -> {
                "onUserIsBusy ${chat.currentCall}"
                val currentCall = chat.currentCall
                // Acts only on an accepted call that this side did not place. The ActionRecord is
                // posted with the call first, then "busy" is sent to its userId, and endCall runs
                // last.
                if (currentCall != null && currentCall.accepted && !currentCall.isCaller) {
                    EventBus.getDefault().post(ActionRecord(chat.currentCall))
                    chat.sendCallMessage(currentCall.userId, "busy")
                    chat.endCall()
                }
            }

            "userUnlocked" -> {
                user = json.get("user").toString().toInt()
                if (!chat.isOnlineUser(user)) {
                    chat.user.isMuted.postValue(true)
                    EventBus.getDefault().post(ValueRecord(user))

                    // Same rule as the open-unlock banner, gated by activeUnlock, whose value!!
                    // also throws when unset.
                    if (chat.user.activeUnlock.value!! && json.has("pseudonym") && json.has("pic")) {
                        EventBus.getDefault().post(NotificationItem(
                            ChatActionType.ACTIVE_UNLOCK,
                            user,
                            chat.context.getString(R.string.notification_title_active_unlock),
                            chat.context.getString(R.string.notification_active_unlock, json.get("pseudonym") as String),
                            json.get("pic") as String
                        ))
                    }
                }
            }

            else ->
                "Action not in switch: $action"
        }
    }
}
