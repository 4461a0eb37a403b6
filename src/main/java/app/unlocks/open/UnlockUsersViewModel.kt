/*
 * Loads open unlock requests from the API one page at a time into an observable list, keeps that
 * list up to date from EventBus events, and sets a flag when a new request arrives. Each fetch
 * sends the current offset, turns the JSON rows into UnlockItem objects, appends them and moves
 * the offset forward. A generation counter lets reset() drop replies that arrive after the list
 * was cleared. Creating the model registers it on the bus and starts the first fetch, and
 * onCleared unregisters it.
 */
package app.unlocks.open

import app.base.viewmodel.BaseTracker
import app.base.viewmodel.ObservableValue
import app.core.ApiResult
import app.core.AppServices
import app.core.UserSession
import app.notification.model.ReloadBlockedUserEvent
import app.notification.model.TagRecordC
import app.notification.model.UnblockedEvent
import app.unlocks.list.UnlockItem
import app.util.appendAll
import app.util.enqueueWithHandlers
import app.util.removeItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class UnlockUsersViewModel(val user: UserSession) : BaseTracker() {

    @JvmField
    val hasUnlockRequest = ObservableValue(false)
    @JvmField
    val hasMore = ObservableValue(true)
    @JvmField
    val loading = ObservableValue(false)
    @JvmField
    val unlockRequests = ObservableValue(arrayListOf<UnlockItem>())

    /**
     * Number of rows received so far; it is sent as the paging position of the next request, and
     * reset() sets it back to 0.
     */
    private var offset = 0
    /**
     * reset() increments this; each request captures it so that replies sent before a reset can be
     * recognised and dropped.
     */
    private var generation = 0
    init {
        EventBus.getDefault().register(this)
        fetchUnlockRequests()
    }

    fun fetchUnlockRequests() {
        // Only one request runs at a time, and no request starts once the server has returned an
        // empty page.
        if (loading.value || !hasMore.value) return
        loading.value = true
        val requestGeneration = generation
        enqueueWithHandlers(
            this,
            AppServices.service.getOpenInquiries(user.authKey, offset),
            onLoadComplete = load@{
                // Stale reply: a request sent at generation 0 that returns after reset() made it 1
                // is ignored, so its rows are not appended to the fresh list and offset stays 0.
                if (requestGeneration != generation) return@load Unit

                val data = it["data"] as JSONArray
                if (data.length() == 0) hasMore.postValue(false)
                val items = arrayListOf<UnlockItem>()
                for (i in 0 until data.length()) {
                    val item = data[i] as JSONObject
                    // Only a literal boolean true marks the row inactive; a missing key or any
                    // other value gives false.
                    val inactive = item.has("inactive") && item.get("inactive") == true;
                    // The picture becomes the images_url resource plus the thumbnail path and file
                    // name when the field is a non-blank string, and null otherwise.
                    items.add(
                        UnlockItem(
                            picture = if(inactive && item.has("picture") && item["picture"] is String)
                                if (!(item.get("picture") as String).isBlank())
                            com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.images_url) + "uploads/userphoto/thumb/" + item["picture"] as String else null
                                    else {
                                if (item.has("picture") && item["picture"] is String)
                                    if (!(item["picture"] as String).isBlank()) com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.images_url) + "uploads/userphoto/thumb/" + item["picture"] as String else null
                                else
                                    null
                            },
                            username = item["pseudonym"] as String,




                            age = item["age"] as Int,
                            totalQuestions = if (item.has("total")) item["total"] as String else "",
                            rdid = item["rdid"] as String,
                            inactive = inactive

                        )
                    )

                }
                // The offset grows by the raw row count, so after a page of 20 rows the next
                // request asks from offset 20.
                offset += data.length()
                if (items.size > 0) appendAll(unlockRequests, items)
                loading.value = false
                // Every row adds an item, so this runs only after an empty page; the guard at the
                // top of fetchUnlockRequests then returns once hasMore reads false.
                if (items.size == 0) fetchUnlockRequests()
            },
            onFailure = { _error: ApiResult, _message: String ->
                if (requestGeneration == generation) loading.value = false
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnlockUserEvent(event: UnblockedEvent) {
        val rdid = event.rdid
        // Removes each listed request whose rdid matches the unblocked user.
        for (item in unlockRequests.value)
            if (item.rdid == rdid)
                removeItem(unlockRequests, item)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Clears the paging and list state, then fetches again from offset 0; loading is forced to
     * false so that a request still in flight from the old generation does not block the new
     * fetch.
     */
    fun reset() {
        generation++
        offset = 0
        unlockRequests.value = arrayListOf()
        hasMore.value = true
        loading.value = false
        hasUnlockRequest.value = false
        fetchUnlockRequests()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockedUserEvent(event: ReloadBlockedUserEvent) {
        reset()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedUnlockRequestEvent(event: TagRecordC) {
        // This only sets the flag; reset() is what clears it.
        hasUnlockRequest.postValue(true)

    }

}
