/*
 * Finishes a successful unblock. It hides the loading overlay, stores the new credit balance,
 * posts an UnblockedEvent for the user key and shows a confirmation toast. It then tells the
 * unlocked user over the socket and opens a chat with them.
 */
package app.profile.callbacks

import android.widget.Toast
import app.notification.model.UnblockedEvent
import app.util.hide as gone
import com.mivonia.community.R
import com.mivonia.community.activity.user_chat.UserChatActivity
import com.mivonia.community.activity.user_profile.UserProfileActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class UnblockSuccessHandler(
    private val activity: UserProfileActivity,
    private val userKey: String,
    private val userNickname: String
) : (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {
        activity.loadingLayout.gone()
        val data = it.get("data") as JSONObject

        // The balance arrives as a string and is posted unchanged; any other type makes this cast
        // throw.
        activity.user.credits.postValue(data.get("credits") as String)
        EventBus.getDefault().post(UnblockedEvent(userKey))
        Toast.makeText(activity, activity.getString(R.string.profile_unblock_success, userNickname), Toast.LENGTH_SHORT).show()
        activity.user.blockList.socket.emit("action", JSONObject()
            .put("to", data.get("user") as Int)
            .put("action", "userUnlocked"))

        UserChatActivity.startChat(activity, activity.user, userKey, "")
    }
}
