/*
 * Reacts to an unblock reply whose "data" object holds the new credits and the other user's
 * numeric id. It switches the unlocks view model to tab index 1 and opens a chat if the tab has an
 * activity. It then posts an UnblockedEvent, shows a toast and notifies the other user over the
 * block list socket.
 */
package app.unlocks.list

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.notification.model.UnblockedEvent
import com.mivonia.community.R
import com.mivonia.community.activity.user_chat.UserChatActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class UnblockSuccessHandler(private val tab: UnlocksAdapter, private val user: UnlockItem, private val activity: FragmentActivity) : (JSONObject) -> Unit {
  override fun invoke(json: JSONObject) {
    (json.get("data") as JSONObject).let {
      tab.user.credits.value = it.get("credits") as String
      tab.unlocksViewModel.selectedTab.value = 1
      tab.tab.activity?.let { activity ->
        UserChatActivity.launcher.startChat(activity, tab.user, user.rdid, activity::class.java.simpleName)
      }
      EventBus.getDefault().post(UnblockedEvent(user.rdid))
      Toast.makeText(activity, tab.tab.getString(R.string.profile_unblock_success, user.username), Toast.LENGTH_SHORT).show()
      tab.user.blockList.socket.emit("action", JSONObject().also { json ->
        json.put("to", it.get("user") as Int)
        json.put("action", "userUnlocked")
      })
    }
  }
}
