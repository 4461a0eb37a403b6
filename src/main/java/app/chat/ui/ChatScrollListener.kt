/*
 * Reacts to each scroll of the chat list: it slides a floating date preview in and schedules its
 * removal, shows the label of the first message past the visible edge, asks the view model for
 * more messages at the end of the adapter, and toggles a scroll-down button. Shared state lives on
 * the UserChatActivity (pollJob, hasPendingCall, isAtBottom, unreadCount), so the listener itself
 * holds only views and two Y positions.
 */
package app.chat.ui

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mivonia.community.R
import com.mivonia.community.activity.user_chat.UserChatActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatScrollListener(
    val chatActivity: UserChatActivity,
    val previewLayout: ConstraintLayout,
    val hiddenY: Float,
    val shownY: Float,
    val dateText: TextView,
    val scrollDownButton: FloatingActionButton
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        
        // Cancelling on every event delays the hide: a job launched below survives only if no
        // further scroll arrives within longDelayMs.
        chatActivity.pollJob?.cancel()
        chatActivity.pollJob = null
        
        // While hasPendingCall is false, the preview starts at hiddenY and animates to shownY over
        // shortDelayMs. Once the flag is set, later events take the else branch instead.
        if (!chatActivity.hasPendingCall) {
            previewLayout.y = hiddenY
            chatActivity.hasPendingCall = true
            previewLayout.visibility = View.VISIBLE
            previewLayout.animate()
                .y(shownY)
                .setDuration(chatActivity.shortDelayMs)
                .withEndAction(PreviewDateLayoutRunnable(chatActivity, previewLayout, hiddenY))
                .start()
        } else if (chatActivity.pollJob == null) {
            // Slide the date preview out again after a pause in scrolling
            chatActivity.pollJob = chatActivity.viewModel.viewModelScope.launch {
                delay(chatActivity.longDelayMs)
                previewLayout.animate()
                    .y(hiddenY)
                    .setDuration(chatActivity.shortDelayMs)
                    .withEndAction(DismissLayoutRunnable(chatActivity, previewLayout))
                    .start()
            }
        }
        
        val lastVisibleIndex = chatActivity.layoutManager.findLastCompletelyVisibleItemPosition()
        previewLayout.alpha = 0f
        val messageCount = chatActivity.messages.size
        
        // Picks the first entry in messages whose position lies beyond the last fully visible
        // item. For example, with last index 7 and positions 3, 9 and 15, the label of 9 is shown.
        // If no entry qualifies, the preview stays at alpha 0.
        for (i in 0 until messageCount) {
            if (lastVisibleIndex < chatActivity.messages[i].position) {
                dateText.text = chatActivity.messages[i].label
                previewLayout.alpha = 1f
                break
            }
        }
        
        // Calls loadMessages on every scroll event while the last adapter position is visible, not
        // just once.
        if (chatActivity.layoutManager.findLastVisibleItemPosition() >= chatActivity.arrayAdapter.itemCount - 1) {
            chatActivity.viewModel.loadMessages()
        }
        
        val firstVisibleItem = chatActivity.layoutManager.findFirstVisibleItemPosition()
        // Any first visible position above 0 shows the button. The flag stops the show animation
        // from restarting on each event.
        if (firstVisibleItem > 0) {
            if (!chatActivity.isAtBottom) {
                chatActivity.isAtBottom = true
                scrollDownButton.clearAnimation()
                scrollDownButton.startAnimation(AnimationUtils.loadAnimation(chatActivity, R.anim.scroll_down_show))
            }
        } else if (chatActivity.isAtBottom) {
            chatActivity.isAtBottom = false
            chatActivity.unreadCount.postValue(0)
            scrollDownButton.clearAnimation()
            scrollDownButton.startAnimation(AnimationUtils.loadAnimation(chatActivity, R.anim.scroll_down_hide))
        }
    }
}
