/*
 * Keeps a paged list of users loaded from getFavouritedMe and keeps each entry's favorite and
 * online flags in step with EventBus events. Construction registers the model with the session
 * callbacks and the event bus and requests the first page; onCleared undoes both registrations.
 * Pages are fetched by offset loadedCount. isLoading and hasMore gate each request, and a
 * generation counter lets reset discard replies that belong to an earlier list.
 */
package app.favorites.followers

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

class BlockedUsersModel(private val user: UserSession) : BaseTracker(), IdProvider {
    // Private
    private var loadedCount = 0
    /**
     * reset increments this. Each request captures its value, and replies whose captured value no
     * longer matches are dropped.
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
     * Returns the userId of every loaded entry, in list order.
     */
    override fun getIds() = users.value.map { it.userId }.toTypedArray()

    override fun onCleared() {
        user.callbacks.remove(this)
        EventBus.getDefault().unregister(this)
    }

    fun loadNextPage() {
        // Prevents overlapping requests and any request once an empty page has been seen.
        if (isLoading.value || !hasMore.value) return
        isLoading.value = true
        val requestGeneration = generation
        // The failure callback clears isLoading only for a current request, so a stale failure
        // cannot unlock a newer request.
        executeCall(
            this,
            AppServices.service.getFavouritedMe(user.authKey, loadedCount),
            {
                // This reply belongs to a list that reset has since replaced.
                if (requestGeneration != generation) return@executeCall Unit
                (it.get("data") as JSONArray).apply {
                    val results = mutableListOf<FavoriteEntry>()

                    if (length() == 0) hasMore.postValue(false)

                    for (i in (0 until length())) FavoriteEntry.fromJson(get(i) as JSONObject)?.let { results.add(it) }

                    // The offset grows by the raw array length, not the parsed count. For example,
                    // a page of 20 with 2 unparseable entries adds 18 users and moves the offset
                    // by 20, so the bad entries are not requested again.
                    loadedCount += length()

                    if (results.size > 0)
                        addAll(users, results)
                    isLoading.value = false
                    // When no entry on a page parses, the next page is requested at once. For an
                    // empty page, the hasMore flag cleared above is what the guard relies on to
                    // stop.
                    if (results.size == 0) loadNextPage()
                }
            },
            { _, _ ->
                if (requestGeneration == generation) isLoading.value = false
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockedUserEvent(event: ReloadBlockedUserEvent) {
        // Removes each loaded entry whose rdid matches the event.
        users.value.forEach {
            if (it.rdid == event.rdid) {
                removeItem(users, it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavStateChangedEvent(event: FavoriteChangedEvent) {
        users.value.forEach {
            // Entries are matched by rdid here, but by userId for online state.
            if (it.rdid == event.rdid) it.isFavorite.postValue(event.enabled)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserCameOnlineEvent(event: UserOnlineEvent) {
        users.value.forEach {
            // Flags as online each entry whose userId equals the event value.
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
     * Increments generation first so that any reply still in flight is ignored. It then empties
     * the list, restores the flags and loads from offset 0.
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
