/*
 * Turns a chat-partner status response into the chat screen's state: it ends the loading display,
 * then shows one of five layouts according to flags in the response's data object, and on the path
 * where the partner is neither blocked nor deleted it wires the unblock button, the avatar and,
 * when offered, the refund button.
 */
package app.chat.ui

import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import app.core.UserSession
import com.mivonia.community.R
import com.mivonia.community.activity.user_chat.UserChatActivity
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import app.util.show

class ProfileStateHandler : Lambda<Unit>, (JSONObject) -> Unit {
    private var activity: UserChatActivity? = null
    private var avatarView: ShapeableImageView? = null
    private var user: UserSession? = null
    private var userId: String? = null
    private var userName: String? = null
    /**
     * Passed unchanged to the unblock listener, separate from the layout_chat view looked up in
     * invoke.
     */
    private var chatLayout: ConstraintLayout? = null
    constructor(activity: UserChatActivity?, avatarView: ShapeableImageView?, user: UserSession, userId: String?, userName: String?, chatLayout: ConstraintLayout?) : super(
        1
    ) {
        this.activity = activity
        this.avatarView = avatarView
        this.user = user
        this.userId = userId
        this.userName = userName
        this.chatLayout = chatLayout
    }

    override fun invoke(json1: JSONObject) {
        // Called before any parsing, so loading ends even if reading the data object below throws.
        activity!!.onLoadFinished()
        val data = json1.get("data") as JSONObject
        val chatUI = activity!!.findViewById<ConstraintLayout>(com.mivonia.community.R.id.layout_chat)
        val blockedUI = activity!!.findViewById<ConstraintLayout>(com.mivonia.community.R.id.layout_unblock)
        val deletedUI = activity!!.findViewById<ConstraintLayout>(com.mivonia.community.R.id.layout_deleted)
        val blockedUserUI = activity!!.findViewById<ConstraintLayout>(com.mivonia.community.R.id.layout_blocked)
        val banUnlockUI = activity!!.findViewById<ConstraintLayout>(com.mivonia.community.R.id.layout_refund)
        // Checked in order: a response flagged both blockeduser and deleteduser shows only the
        // blocked-user layout, and neither branch wires any listener.
        when {
            // has() guards get(), which throws on a missing key; == true matches only a JSON
            // boolean, so a string "true" falls through.
            data.has("blockeduser") && data.get("blockeduser") == true -> {
                blockedUserUI.show()
            }
            data.has("deleteduser") && data.get("deleteduser") == true -> {
                deletedUI.show()
            }
            else -> {
                // userId is asserted non-null only on this path, so a null id throws here but not
                // for blocked or deleted users.
                activity!!.findViewById<Button>(R.id.button_unblock).apply {
                    this.setOnClickListener(
                        UnblockButtonClickListener(
                            this,
                            this@ProfileStateHandler.activity,
                            this@ProfileStateHandler.user!!,
                            this@ProfileStateHandler.userId!!,
                            this@ProfileStateHandler.userName,
                            this@ProfileStateHandler.chatLayout!!,
                            chatUI,
                            blockedUI
                        )
                    )
                }
                avatarView!!.setOnClickListener(
                    ProfileNavigationClickListener(
                        this.activity!!,
                        this.user!!,
                        this.userId!!
                    )
                )
                // refunduser takes precedence over unlock; with neither set the unblock layout is
                // shown.
                when {
                    data.has("refunduser") && data.get("refunduser") == true -> {
                        banUnlockUI.show()
                        // The safe call skips wiring when the layout has no refund button, leaving
                        // the refund layout visible without a handler.
                        activity!!.findViewById<Button>(R.id.button_refund)?.run {
                            this.setOnClickListener(
                                RefundClickListener(
                                    this@ProfileStateHandler.activity!!,
                                    this@ProfileStateHandler.userName!!,
                                    this@ProfileStateHandler.user!!,
                                    this@ProfileStateHandler.userId!!,
                                    banUnlockUI,
                                    blockedUI
                                )
                            )
                        }
                    }
                    data.has("unlock") && data.get("unlock") == true -> {
                        chatUI.show()
                    }
                    else -> blockedUI.show()
                }
            }
        }
    }

}
