/*
 * Keeps the paged list of chat partners for the chat tab and updates it from bus events. The
 * server is asked for 15 chats per page, and each response is parsed into ChatUserItem entries
 * that either replace the list or are appended to it. reset starts again from page 0 and bumps a
 * generation counter so late responses are dropped. Sent and received messages move the matching
 * chat to the top, or trigger reset when no loaded chat matches, while typing and online events
 * change the matching item's observable fields in place. Registration on EventBus and in the
 * session's callbacks starts in init and ends in onCleared.
 */
package app.chat.ui2

import androidx.lifecycle.viewModelScope
import app.api.IdProvider
import app.base.viewmodel.BaseTracker
import app.base.viewmodel.ObservableValue
import app.chat.users.ChatUserItem
import app.core.AppServices
import app.core.MessageTypes
import app.core.UserSession
import app.notification.model.ChatEvent
import app.notification.model.IndexHolder
import app.notification.model.PlaceholderRecord
import app.notification.model.StatusMessage
import app.notification.model.UserOfflineEvent
import app.notification.model.UserOnlineEvent
import app.util.ViewUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class ChatViewModel(private val user: UserSession) : BaseTracker(), IdProvider {
    private val startTime = System.currentTimeMillis()
    /**
     * Exactly one day before construction: 60*60*24*1000 = 86,400,000 ms earlier.
     */
    private val cutoffTime = System.currentTimeMillis()-(60*60*24*1000)
    @JvmField val today = startTime
    @JvmField val yesterday = cutoffTime
    /**
     * Zero-based page sent with the next request; incremented after each response that is not
     * stale.
     */
    private var page=0
    /**
     * Bumped by reset; each request remembers the value it started with, and its callbacks do
     * nothing once that value has changed.
     */
    private var generation = 0
    @JvmField
    val needsReload= ObservableValue(false)
    @JvmField
    val hasMore= ObservableValue(true)
    @JvmField
    val isLoading = ObservableValue(false)
    @JvmField
    val chats = ObservableValue<List<ChatUserItem>>(mutableListOf())

    init{
        EventBus.getDefault().register(this)
        user.callbacks.add(this)

        // The first page loads as soon as the model is built, with refresh set so it replaces the
        // empty initial list.
        loadChats(true)
    }

    /**
     * Returns each chat's userId, the server's user_id, in list order.
     */
    override fun getIds(): Array<Int> {
        val ids = mutableListOf<Int>()
        for(m in chats.value){
            ids.add(m.userId)
        }
        return ids.toTypedArray()
    }

    /**
     * Undoes both registrations made in init.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        user.callbacks.remove(this)
    }

    fun loadChats(refresh: Boolean) {
        // Only one request runs at a time, and none runs once the server has returned an empty
        // page.
        if (isLoading.value || !hasMore.value) return

        isLoading.value = true
        // Example: a request starts at generation 0, reset raises it to 1, and when the old
        // response arrives 0 != 1, so it is dropped without touching page, chats or isLoading.
        val requestGeneration = generation
        ViewUtils.enqueueWithCallbacks(
            this,
            AppServices.service.getMessagesPage(user.authKey, page, 15),
            success = {
                if (requestGeneration != generation) return@enqueueWithCallbacks Unit
                val list = it["data"] as JSONArray
                if (list.length() == 0) hasMore.postValue(false)

                val newChats = mutableListOf<ChatUserItem>()
                for (it in 0 until list.length()) {
                    val item = list[it]
                    val c = item as JSONObject
                    try {

                        // Entries whose hide equals 1 are skipped; a missing or mistyped field
                        // throws, and the catch below leaves only that entry out.
                        if (!c.has("hide") || c["hide"] != 1) {
                            var imgurl: String? = null
                            if (c.has("picture")) {
                                // A blank picture leaves imgurl null; otherwise the file name is
                                // appended to the images_url string and the thumbnail path.
                                if (!(c["picture"] as String).isBlank()) {
                                    imgurl = com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.images_url) + "uploads/userphoto/thumb/" + c["picture"] as String
                                }
                            }

                            val lastMessageType = c["messagetype"] as String
                            // Only call and txt entries keep their message text; pic and unknown
                            // types get an empty last message, though the type itself is still
                            // passed on.
                            var lastMessage = when (lastMessageType) {
                                "call" -> c["message"] as String
                                "txt" -> c["message"] as String
                                "pic" -> ""
                                else -> ""
                            }

                            // Unread and online become true only on the exact strings Unread and
                            // Yes; dateLastMsg arrives as an Int and is widened to Long.
                            newChats.add(
                                ChatUserItem(
                                    imgurl,
                                    c.has("message_status") && c["message_status"] == "Unread",
                                    c.has("isOnline") && c["isOnline"] == "Yes",
                                    c["pseudonym"] as String,
                                    c["age"] as Int,
                                    lastMessage,
                                    lastMessageType,
                                    (c["dateLastMsg"] as Int).toLong(),
                                    c["rdid"] as String,
                                    c["user_id"] as Int
                                )
                            )
                        }
                    }catch(x: Exception){
                    }
                }

                page++

                if(refresh) {
                    // A refresh replaces the whole list, even with an empty page; otherwise only a
                    // non-empty page is appended.
                    chats.value = newChats
                }else{
                    if(newChats.size>0) {
                        ViewUtils.addAllItems(chats, newChats)
                    }
                }

                isLoading.value = false

                if(newChats.size==0){
                    // When a page yields no visible chats, for example because every entry is
                    // hidden, the next page is requested at once; the guard at the top stops the
                    // chain once hasMore reads false.
                    loadChats(false)
                }
            },
            fail = { _, _ ->
                if (requestGeneration == generation) isLoading.value = false
            })
    }

    fun reset(){
        // Raising generation first makes in-flight responses stale; clearing isLoading lets the
        // new load pass the guard while the old request is still out.
        generation++
        page=0
        hasMore.value = true
        isLoading.value = false
        needsReload.value = false
        loadChats(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatEvent(event: StatusMessage) {
        // Only types listed in MessageTypes.fileTypes change the list.
        if(MessageTypes.fileTypes.contains(event.type)) {
            var needsSort = true
            // The copy is edited while the loop reads chats.value, so moving an item does not
            // disturb the iteration.
            val newList = mutableListOf<ChatUserItem>()
            newList.addAll(chats.value)

            for (m in chats.value) {
                // event.code is matched against userId; a match stops typing, marks the chat
                // unread and moves it to index 0.
                if(m.userId==event.code) {
                    m.typing.value = false
                    m.job?.cancel()
                    m.hasUnread.value = true
                    // The chat is stamped with today, which the list's date observer shows as
                    // "Today" rather than as a date.
                    m.lastMessageTime.value = today
                    m.lastMessageType.value = event.type
                    m.lastMessage.value = event.message

                    newList.remove(m)
                    newList.add(0, m)
                    needsSort = false
                }
            }

            chats.value = newList.toList()

            if(needsSort){
                reset() // from the first page: the new chat may be on it
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendMessageEvent(event: ChatEvent) {
        // Follows the same flow as onChatEvent for messages this side sends, but the chat is not
        // marked unread and its typing state is left alone.
        if(MessageTypes.fileTypes.contains(event.type)) {

            var needsSort = true
            val newList = mutableListOf<ChatUserItem>()
            newList.addAll(chats.value)

            for (m in chats.value) {
                if(m.userId==event.code) {
                    m.lastMessageTime.value = today
                    m.lastMessageType.value = event.type
                    m.lastMessage.value = event.message

                    newList.remove(m)
                    newList.add(0, m)
                    needsSort = false
                }
            }

            chats.value = newList.toList()

            if(needsSort){
                reset()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTypingEvent(event: IndexHolder) {
        for (m in chats.value) {
            // event.index carries the user id here.
            if(m.userId==event.index) {
                m.typing.value = true
                m.job?.cancel()
                // Each typing event cancels the previous timer, so typing clears 5000 ms after the
                // last event.
                m.job = viewModelScope.launch {
                    delay(5000)
                    m.typing.value = false
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserCameOnlineEvent(event: UserOnlineEvent) {
        for (m in chats.value) {
            // Only loaded items with the matching id are updated; users outside the loaded pages
            // are ignored.
            if(m.userId==event.value) {
                m.online.postValue(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWentOfflineEvent(event: UserOfflineEvent) {
        for (m in chats.value) {
            // As with coming online, only loaded items with the matching id change.
            if(m.userId==event.value) {
                m.online.postValue(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadChatTabEvent(event: PlaceholderRecord) {
        // Only raises the flag; reset clears it again when the list is reloaded.
        needsReload.value = true
    }
}
