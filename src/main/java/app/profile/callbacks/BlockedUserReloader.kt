/*
 * Handles a JSON reply whose integer "data" names a user: it asks that user over the block-list
 * socket to reload blocked users, reloads online users, posts a reload event for the tracked
 * profile, then runs the unblock callback.
 */
package app.profile.callbacks

import app.notification.model.ReloadBlockedUserEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class BlockedUserReloader(
        private val tracker: OnlineStatusTracker,
        private val onUnblocked: () -> Unit
) : (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {
        val to = it.get("data") as Int

        tracker.user.blockList
                .socket.emit("action", JSONObject(mapOf(
                        "to" to to,
                        "action" to "reloadblockeduser"
                )))
        tracker.user.blockList.loadOnlineUsers()
        EventBus.getDefault().post(ReloadBlockedUserEvent(tracker.rdid))
        onUnblocked()
    }
}
