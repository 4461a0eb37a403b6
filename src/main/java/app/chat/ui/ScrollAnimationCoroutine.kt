package app.chat.ui

import androidx.constraintlayout.widget.ConstraintLayout
import com.mivonia.community.activity.user_chat.UserChatActivity
import kotlinx.coroutines.delay

/**
 * Waits longDelayMs, then slides the layout to y = movements over shortDelayMs and hides it when
 * done.
 */
suspend fun scrollAnimation(
    activity: UserChatActivity?,
    layout: ConstraintLayout?,
    movements: Float
) {
    // A null activity throws here, before any animation starts.
    delay(activity!!.longDelayMs)
    layout!!.animate().y(movements).setDuration(activity.shortDelayMs).withEndAction(
        HideLayoutRunnable(
            activity,
            layout
        )
    ).start()
}
