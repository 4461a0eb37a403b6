/*
 * Turns the user-info JSON reply into a working chat screen. It reads the first entry of data and
 * copies the user's id and pseudonym onto the activity and its view model. It then fills the
 * header, avatar and outgoing-call views, queues the chat-info and mark-read requests, and emits a
 * read notice over the socket. Last, it builds the RecyclerView with its adapter and layout
 * manager before attaching the scroll listener, which reads both on every scroll.
 */
package app.chat.ui

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppServices
import app.core.UserSession
import app.chat.message.ChatAdapter
import app.util.ViewUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.mivonia.community.R
import com.mivonia.community.activity.user_chat.UserChatActivity
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import app.chat.ui.ScrollToTopClickListener as ScrollDownClickListener

class UserInfoResponseHandler(
    private val progressBar: ProgressBar,
    private val chatActivity: UserChatActivity,
    private val chatConfig: UserSession,
    private val avatarView: ShapeableImageView,
    private val sessionToken: String,
    private val previewLayout: ConstraintLayout,
    private val calendar: Calendar
) : (JSONObject) -> Unit {
    override fun invoke(response: JSONObject) {
        ViewUtils.hide(progressBar)
        // get throws JSONException when data is missing or the array is empty. Each cast throws
        // ClassCastException if the value has another type, so a reply in any other shape stops
        // the handler here.
        val dataArray = response.get("data") as JSONArray
        val userData = dataArray.get(0) as JSONObject
        val userId = userData.get("id") as Int

        // The id goes to both the view model and the activity. The later socket emit and
        // ChatAdapter read the activity copy.
        chatActivity.viewModel.otherUserId = userId
        chatActivity.otherUserId = userId

        val pseudonym = userData.get("pseudonym") as String
        // draftMessage carries the pseudonym into the calling text formatted just below.
        chatActivity.draftMessage = pseudonym

        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().core.setCustomKey("last_chat_target", chatActivity.otherUserId.toString())
        chatActivity.outgoingCallLayout?.let { callLayout ->
            callLayout.findViewById<TextView>(R.id.text_outgoing_call).text =
                callLayout.resources.getString(R.string.chat_calling_user, chatActivity.draftMessage)
        }
        
        chatActivity.findViewById<ImageButton>(R.id.button_delete_chat_history)
            .setOnClickListener(DeleteChatHistoryClickListener(chatActivity, chatConfig))
        chatActivity.checkUserWebRtc()

        // The user counts as online only when the key exists and its value equals the string
        // "Yes". A boolean true or any other value counts as offline.
        val isOnline = userData.has("isOnline") && userData.get("isOnline") == "Yes"
        chatActivity.viewModel.isOnline.postValue(isOnline)
        chatActivity.findViewById<TextView>(R.id.chat_view_user_name).setText(pseudonym)

        if (userData.has("picture") && userData.get("picture") is String && (userData.get("picture") as String).isNotBlank()) {
            // For a picture of "a.jpg", the URL is the media_url string followed by
            // content/uploads/userphoto/thumb/a.jpg. altIcon serves as both the placeholder and
            // the error image.
            val pictureUrl = com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.media_url) + "content/uploads/userphoto/thumb/" + userData.get("picture") as String
            
            com.bumptech.glide.Glide.with(chatActivity)
                .load(pictureUrl)
                .centerCrop()
                .placeholder(chatConfig.altIcon)
                .error(chatConfig.altIcon)
                .into(avatarView)


            chatActivity.outgoingCallLayout?.let { callLayout ->
                val callingPictureUrl = com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.media_url) + "content/uploads/userphoto/thumb/" + userData.get("picture") as String
                
                com.bumptech.glide.Glide.with(callLayout)
                    .load(callingPictureUrl)
                    .centerCrop()
                    .circleCrop()
                    .placeholder(chatConfig.altIcon)
                    .error(chatConfig.altIcon)
                    .into(callLayout.findViewById<ImageView>(R.id.calling_animation))
            }
        } else {
            // Without a usable picture, calling_animation is looked up on the activity and given
            // altIcon directly.
            chatActivity.findViewById<ImageView>(R.id.calling_animation).setImageResource(chatConfig.altIcon)
        }

        // The reply to loadChatInfo goes to ProfileStateHandler, while the reply to markChatRead
        // is not handled.
        ViewUtils.enqueueCall(chatActivity, AppServices.service.loadChatInfo(chatConfig.authKey, userId), 
            ProfileStateHandler(chatActivity, avatarView, chatConfig, sessionToken, pseudonym, previewLayout))
        ViewUtils.enqueueFireAndForget(chatActivity, AppServices.service.markChatRead(chatConfig.authKey, userId))
        chatConfig.blockList.socket.emit("action", JSONObject().apply {
            put("to", chatActivity.otherUserId)
            put("action", "readmessage")
        })

        chatActivity.recyclerView = chatActivity.findViewById(R.id.recyclerView)
        
        chatActivity.apply {
            arrayAdapter = ChatAdapter(chatActivity, chatActivity, otherUserId, chatConfig)
            // reverseLayout is true, so adapter position 0 sits at the bottom and higher positions
            // stack upward.
            layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
            recyclerView.setHasFixedSize(true)
            recyclerView.setLayoutManager(layoutManager)
            recyclerView.setItemAnimator(androidx.recyclerview.widget.DefaultItemAnimator())
            recyclerView.setAdapter(arrayAdapter)
        }

        // The date preview slides between these two positions while scrolling
        val datePreviewLayout = chatActivity.findViewById<ConstraintLayout>(R.id.preview_date)
        // Both Y values are captured once, here. For example, a current y of 120 with an offset
        // dimension of 80 gives 200 for hidden and 120 for shown.
        val previewHiddenY = datePreviewLayout.y + chatActivity.resources.getDimension(R.dimen.active_chat_date_preview_offsetOut)
        val previewShownY = datePreviewLayout.y
        val dateText = datePreviewLayout.findViewById<TextView>(R.id.chat_view_date)
        val scrollDownButton = chatActivity.findViewById<FloatingActionButton>(R.id.button_scroll_down)
        // ScrollDownClickListener is ScrollToTopClickListener under the import alias.
        scrollDownButton.setOnClickListener(ScrollDownClickListener(chatActivity))
        
        val unreadMessagesText = chatActivity.findViewById<TextView>(R.id.text_unread_messages)
        chatActivity.unreadCount.observe(chatActivity, UnreadCountObserver(unreadMessagesText, chatActivity))
        chatActivity.recyclerView.addOnScrollListener(ChatScrollListener(chatActivity, datePreviewLayout, previewHiddenY, previewShownY, dateText, scrollDownButton))
        
        // A mutable box shared with MessageLoadCallback, so the callback can read and change one
        // flag across LiveData emissions. It starts as true.
        val isFirstLoad = Ref.BooleanRef()
        isFirstLoad.element = true
        chatActivity.viewModel.messages.observe(chatActivity, MessageLoadCallback(isFirstLoad, chatActivity, calendar))
    }
}
