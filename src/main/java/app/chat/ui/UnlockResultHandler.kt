/*
 * Applies a successful unlock: calls makeGone on the given layout, stores the new credit balance,
 * broadcasts an UnblockedEvent, swaps the two chat layouts, shows a success toast and tells the
 * action channel that the user was unlocked.
 */
package app.chat.ui

import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.UserSession
import app.notification.model.UnblockedEvent
import com.mivonia.community.R
import com.mivonia.community.activity.user_chat.UserChatActivity
import kotlin.jvm.internal.Lambda
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class UnlockResultHandler : Lambda<Unit>, (JSONObject) -> Unit {
    private var layout: ConstraintLayout? = null
    private var user: UserSession? = null
    private var userId: String? = null
    private var visibleLayout: ConstraintLayout? = null
    private var hiddenLayout: ConstraintLayout? = null
    private var activity: UserChatActivity? = null
    private var userName: String? = null
    constructor(layout: ConstraintLayout, user: UserSession, userId: String?, visibleLayout: ConstraintLayout?, hiddenLayout: ConstraintLayout?, activity: UserChatActivity?, userName: String?) : super(1) {
        this.layout = layout
        this.user = user
        this.userId = userId
        this.visibleLayout = visibleLayout
        this.hiddenLayout = hiddenLayout
        this.activity = activity
        this.userName = userName
    }

    override fun invoke(`it`: JSONObject) {
        this.`layout`!!.makeGone()
        val data = `it`.get("data") as JSONObject
        // Credits must arrive as a JSON string here; by then makeGone has already run, so a failed
        // cast leaves that layout changed while the rest is skipped.
        this.`user`!!.credits.value = data.get("credits") as String
        EventBus.getDefault().post(UnblockedEvent(this.userId))
        this.visibleLayout!!.visibility = ConstraintLayout.VISIBLE
        this.hiddenLayout!!.visibility = ConstraintLayout.GONE
        Toast.makeText(activity, activity!!.getString(R.string.profile_unblock_success, this.userName),Toast.LENGTH_SHORT).show()
        this.user!!.blockList.actionChannel.emit("action", JSONObject().apply {
            // The recipient is the response's user field as an Int, not the userId field, which
            // only feeds the EventBus event.
            this.put("to", data.get("user") as Int)
            this.put("action", "userUnlocked")
        })
    }

}
