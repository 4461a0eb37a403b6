package app.chat.ui

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.BaseTracker
import app.core.AppServices
import app.core.UserSession
import app.util.ViewUtils
import org.json.JSONArray

/**
 * The state of one open chat (UserChatActivity): the pages of messages loaded from
 * messagesGetMessagesByUser, the partner's online flag and whether a page is on its way.
 *
 * messages holds the rows of the page that arrived last; MessageLoadCallback turns each page into
 * list items. messageOffset counts the pages and messageCount the rows loaded so far, and
 * initialLoad stays true while more pages may follow (a full page holds 100 rows).
 */
class UserChatViewModel(@JvmField val session: UserSession) : BaseTracker() {

    @JvmField val messages = MutableLiveData<JSONArray>()
    @JvmField var messageCount = 0
    @JvmField var messageOffset = 0
    @JvmField var initialLoad = true

    /** Whether the partner is online; UserInfoResponseHandler sets it, OnlineStatusObserver shows it. */
    @JvmField val onlineStatus = MutableLiveData<Boolean>()
    /**
     * The same LiveData as onlineStatus, not a copy.
     */
    val isOnline: MutableLiveData<Boolean> get() = onlineStatus

    /** True while a page of messages is being loaded. */
    @JvmField val isLoading = MutableLiveData(false)

    /** Set when the activity asked for messages before the partner's id was known. */
    private var loadRequested = false

    /** The partner's numeric id, known once messagesGetUserRdid has answered. A load asked for
     *  before that starts now. */
    var otherUserId: Int = -1
        set(value) {
            // The field is set before the deferred load, so loadMessages sees the new id instead
            // of -1.
            field = value
            if (loadRequested && value != -1) {
                // Cleared before loading, so a deferred load runs once even if the id is set
                // again.
                loadRequested = false
                loadMessages()
            }
        }

    /**
     * Loads the next page of messages with the partner. Nothing happens while a page is on its way
     * or after the last page.
     */
    fun loadMessages() {
        // A load asked for too early is remembered here and started by the otherUserId setter.
        if (otherUserId == -1) {
            loadRequested = true
            return
        }
        // isLoading is set before the call is queued, so a second call before the answer returns
        // here.
        if (!initialLoad || isLoading.value == true) return
        isLoading.value = true
        // After two full pages, for example, messageOffset is 2 and messageCount is 200.
        ViewUtils.enqueue(this,
            AppServices.service.getMessagesByUser(session.authKey, otherUserId, messageOffset, PAGE_SIZE, messageCount),
            { json ->
                isLoading.value = false
                MessagesLoadedHandler(this).invoke(json)
            },
            { _, _ -> isLoading.value = false })
    }

    companion object {
        /** Rows per page; MessageLoadCallback takes exactly this many as "more pages follow". */
        const val PAGE_SIZE = 100
    }
}
