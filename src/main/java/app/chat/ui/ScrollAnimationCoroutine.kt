package app.chat.ui

import androidx.constraintlayout.widget.ConstraintLayout
import com.mivonia.community.activity.user_chat.UserChatActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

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

/**
 * The coroutine body PreviewDateLayoutRunnable launches: runs [scrollAnimation]. The last
 * constructor argument is the continuation slot of the Java caller and is not used.
 */
class ScrollAnimationCoroutine(
    private val activity: UserChatActivity?,
    private val layout: ConstraintLayout?,
    private val movements: Float,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scrollAnimation(activity, layout, movements)
}
