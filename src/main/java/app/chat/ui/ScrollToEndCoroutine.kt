package app.chat.ui

import com.mivonia.community.activity.user_chat.UserChatActivity
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.CoroutineScope

/**
 * Waits until the layout manager reports laid-out items, then makes at most one adjustment and
 * returns.
 */
suspend fun scrollToEnd(activity: UserChatActivity) {
    while (true) {
        val layoutManager = activity.layoutManager
        // -1 means nothing is laid out yet, so the loop waits a frame instead of acting on an
        // empty layout.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == -1) {
            // Nothing is laid out yet; check again on the next frame
            awaitFrame()
        } else {
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                if (lastVisibleItemPosition == activity.arrayAdapter.itemCount - 1) {
                    // Runs only when the whole list fits on screen, that is item 0 and the last
                    // item are both visible.
                    layoutManager.setStackFromEnd(true)
                }
            }
            return
        }
    }
}

/**
 * The coroutine body MessageLoadCallback launches after the first page of messages: runs
 * [scrollToEnd] for the activity.
 */
class ScrollToEndCoroutine(private val activity: UserChatActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scrollToEnd(activity)
}
