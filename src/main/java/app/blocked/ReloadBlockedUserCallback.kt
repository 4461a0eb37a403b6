/*
 * Handles the reply to an unblock by sending a reloadblockeduser socket action, reloading online
 * users and firing unblockedEvent with the username.
 */
package app.blocked

import app.block.blocked.BlockedUser
import org.json.JSONObject

class ReloadBlockedUserCallback(private val viewModel: BlockedUsersViewModel, private val blockedUser: BlockedUser): (JSONObject) -> Unit {
    override fun invoke(root: JSONObject) {
        val socket = viewModel.user.blockList.socket
        val json = JSONObject()
        // The reply's data value must be an Int; it becomes the recipient.
        json.put("to", root.get("data") as Int)
        json.put("action", "reloadblockeduser")
        socket.emit("action", json)

        viewModel.user.blockList.loadOnlineUsers()
        viewModel.unblockedEvent.setValue(blockedUser.username)
    }
}
