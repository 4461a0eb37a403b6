/*
 * Keeps a paged list of the user's favorites from getMyFavorites and updates each entry's favorite
 * and online state from EventBus events. The model registers with the session callbacks and the
 * event bus on construction and loads the first page; onCleared unregisters both. Requests use
 * loadedCount as the offset. isLoading and hasMore block extra requests, and a generation value
 * captured per request lets reset ignore answers meant for an earlier list.
 */
package app.social.favorites

import app.api.IdProvider
import app.base.viewmodel.BaseTracker
import app.base.viewmodel.ObservableValue
import app.core.AppServices
import app.core.UserSession
import app.notification.model.FavoriteChangedEvent
import app.notification.model.ReloadBlockedUserEvent
import app.notification.model.UserOfflineEvent
import app.notification.model.UserOnlineEvent
import app.util.addAll
import app.util.executeCall
import app.util.removeItem
import home.userlist.FavoriteEntry
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class FavoriteUsersModel (private val user: UserSession) : BaseTracker(), IdProvider {
    // Private
    private var loadedCount = 0
    /**
     * Incremented by reset. A reply is applied only if this still equals the value captured when
     * its request started.
     */
    private var generation = 0

    // Public
    @JvmField
    val isRefreshing = ObservableValue(false)
    @JvmField
    val hasMore = ObservableValue(true)
    @JvmField
    val isLoading = ObservableValue(false)
    @JvmField
    val users = ObservableValue<MutableList<FavoriteEntry>>(mutableListOf())

    init {
        user.callbacks.add(this)
        EventBus.getDefault().register(this)
        loadNextPage()
    }

    /**
     * Gives the userIds of the loaded entries, in list order.
     */
    override fun getIds() = users.value.map { it.userId }.toTypedArray()

    override fun onCleared() {
        user.callbacks.remove(this)
        EventBus.getDefault().unregister(this)
    }

    fun loadNextPage() {
        // Returns early while a request runs or after an empty page has cleared hasMore.
        if (isLoading.value || !hasMore.value) return
        isLoading.value = true
        val requestGeneration = generation
        // A failed call clears isLoading only if no reset happened since it started, so a newer
        // request keeps its lock.
        executeCall(
            this,
            AppServices.service.getMyFavorites(user.authKey, loadedCount),
            {
                // Stale reply from before a reset; the current list is left untouched.
                if (requestGeneration != generation) return@executeCall Unit
                (it.get("data") as JSONArray).apply {
                    val results = mutableListOf<FavoriteEntry>()

                    if (length() == 0) hasMore.postValue(false)

                    for (i in (0 until length())) FavoriteEntry.fromJson(get(i) as JSONObject)?.let { results.add(it) }

                    // The offset advances by every element received, including entries
                    // FavoriteEntry.fromJson rejected. For example, 20 elements with 3 rejected
                    // add 17 users and advance the offset by 20.
                    loadedCount += length()

                    if (results.size > 0)
                        addAll(users, results)
                    isLoading.value = false
                    // If nothing on this page parsed, the next page is fetched immediately. After
                    // an empty page, the cleared hasMore flag is what ends this chain.
                    if (results.size == 0) loadNextPage()
                }
            },
            { _, _ ->
                if (requestGeneration == generation) isLoading.value = false
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockedUserEvent(event: ReloadBlockedUserEvent) {
        // Every entry with a matching rdid is removed from the list.
        users.value.forEach {
            if (it.rdid == event.rdid) {
                removeItem(users, it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavStateChangedEvent(event: FavoriteChangedEvent) {
        users.value.forEach {
            // Updates the favorite flag of entries whose rdid matches.
            if (it.rdid == event.rdid) it.isFavorite.postValue(event.enabled)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserCameOnlineEvent(event: UserOnlineEvent) {
        users.value.forEach {
            // Marks as online each entry whose userId equals the event value.
            if (it.userId == event.value) {
                it.isOnline.postValue(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWentOfflineEvent(event: UserOfflineEvent) {
        users.value.forEach {
            if (it.userId == event.value) {
                it.isOnline.postValue(false)
            }
        }
    }

    /**
     * Bumping generation first makes answers to earlier requests ignored. It then clears the list
     * and loads again from offset 0.
     */
    fun reset() {
        generation++
        loadedCount = 0
        users.value = mutableListOf()
        hasMore.value = true
        isLoading.value = false
        isRefreshing.value = false
        loadNextPage()
    }
}
