/*
 * Loads rejected inquiries from the API one page at a time into an observable list of UserItem
 * rows, and reloads that list when a ReloadBlockedUserEvent arrives on the bus. Each fetch sends
 * the current offset, parses the JSON rows, appends them and moves the offset forward. A
 * generation counter lets reset() drop replies that arrive from before the list was cleared.
 * Creating the model registers it on the EventBus and starts the first fetch, and onCleared
 * unregisters it.
 */
package app.unlocks.refused

import app.base.viewmodel.BaseTracker
import app.base.viewmodel.ObservableValue
import app.core.ApiResult
import app.core.AppServices
import app.core.UserSession
import app.notification.model.ReloadBlockedUserEvent
import app.profile.list.UserItem
import app.util.appendAll
import app.util.enqueueWithHandlers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class BlockedUsersViewModel(val user: UserSession) : BaseTracker() {

    @JvmField
    val pendingAction = ObservableValue(false)
    @JvmField
    val hasMore = ObservableValue(true)
    @JvmField
    val loading = ObservableValue(false)
    @JvmField
    val blockedUsers = ObservableValue(arrayListOf<UserItem>())

    /**
     * Rows received so far, used as the paging position of the next request.
     */
    private var offset = 0
    private var generation = 0
    init {
        EventBus.getDefault().register(this)
        fetchUsers()
    }

    fun fetchUsers() {
        // Skips the call when a request is in flight or an empty page has already ended paging.
        if (loading.value || !hasMore.value) return
        loading.value = true
        val requestGeneration = generation
        enqueueWithHandlers(
            this,
            AppServices.service.getRejectedInquiries(user.authKey, offset),
            onLoadComplete = load@{
                // A reply whose captured generation no longer matches was sent before a reset()
                // and is dropped without touching offset or the list.
                if (requestGeneration != generation) return@load Unit

                val data = it["data"] as JSONArray
                if (data.length() == 0) hasMore.postValue(false)
                val items = arrayListOf<UserItem>()
                for (i in 0 until data.length()) {
                    val item = data[i] as JSONObject
                    val inactive = item.has("inactive") && item.get("inactive") == true;
                    // The arguments are positional: picture URL, pseudonym, age, rdid and the
                    // inactive flag. The picture is built from the images_url resource only for a
                    // non-blank string and is null otherwise.
                    items.add(
                        UserItem(
                            if(inactive && item.has("picture") && item["picture"] is String)
                                if (!(item.get("picture") as String).isBlank())
                        com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.images_url) + "uploads/userphoto/thumb/" + item["picture"] as String else null
                            else {
                                if (item.has("picture") && item["picture"] is String)
                                    if (!(item["picture"] as String).isBlank()) com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.images_url) + "uploads/userphoto/thumb/" + item["picture"] as String else null
                                else
                                    null
                            },
                            item["pseudonym"] as String,




                            item["age"] as Int,
                            item["rdid"] as String,
                            inactive

                           )
                    )

                }
                // The offset grows by the number of rows received, for example from 0 to 15 after
                // a 15-row page.
                offset += data.length()
                if (items.size > 0) appendAll(blockedUsers, items)
                loading.value = false
                // Reached only for an empty page, since each row adds an item; the repeated call
                // stops at the guard once hasMore reads false.
                if (items.size == 0) fetchUsers()
            },
            onFailure = { _error: ApiResult, _message: String ->
                if (requestGeneration == generation) loading.value = false
            }
        )
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Incrementing generation first makes any in-flight reply stale, so forcing loading to false
     * lets the new fetch from offset 0 start at once.
     */
    fun reset() {
        generation++
        offset = 0
        blockedUsers.value = arrayListOf()
        hasMore.value = true
        loading.value = false
        pendingAction.value = false
        fetchUsers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockedUserEvent(event: ReloadBlockedUserEvent) {
        reset()
    }

}
