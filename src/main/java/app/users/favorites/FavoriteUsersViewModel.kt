/*
 * Pages the user's visits from getMyVisits into users and keeps the loaded entries current from
 * bus events. loadNextPage fetches from offset, appends the entries that parse and advances
 * offset, while loading and hasMore keep requests from overlapping or running past the end. reset
 * bumps generation so late replies are ignored, then starts again from zero. init registers with
 * the session callbacks and the default EventBus and loads the first page, and onCleared removes
 * both registrations.
 */
package app.users.favorites

import app.api.IdProvider
import app.base.viewmodel.BaseTracker
import app.base.viewmodel.ObservableValue
import app.core.AppServices
import app.core.UserSession
import app.notification.model.FavoriteChangedEvent
import app.notification.model.ReloadBlockedUserEvent
import app.notification.model.SizeRecord
import app.notification.model.UserOfflineEvent
import app.notification.model.UserOnlineEvent
import app.util.appendAll
import app.util.call
import app.util.removeItem
import home.userlist.FavoriteEntry
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import app.util.invoke
import app.util.post

class FavoriteUsersViewModel(val user: UserSession) : BaseTracker(), IdProvider {
    @JvmField
    val visited = ObservableValue(false)
    @JvmField
    val hasMore = ObservableValue(true)
    @JvmField
    val loading = ObservableValue(false)
    @JvmField
    val users = ObservableValue<List<FavoriteEntry>>(ArrayList())
    private var offset = 0
    /**
     * Bumped by reset; each request captures it, and its callbacks return without effect once it
     * has changed.
     */
    private var generation = 0

    fun loadNextPage() {
        // Returns while a request is in flight, or after an empty page has set hasMore to false.
        if (loading() || !hasMore()) return
        loading(true)
        val requestGeneration = generation
        call(
                AppServices.service.getMyVisits(user.authKey, offset),
                onError = { _, _ -> if (requestGeneration == generation) loading(false) },
                onSuccess = {
                    if (requestGeneration != generation) return@call Unit
                    val array = it.get("data") as JSONArray
                    if (array.length() == 0) {
                        hasMore.post(false)
                    }
                    val list = mutableListOf<FavoriteEntry>()
                    for (index in 0 until array.length()) {
                        // Records that fromJson maps to null are dropped, yet offset still counts
                        // them: a page of 20 with 3 rejects appends 17 entries and moves offset by
                        // 20.
                        FavoriteEntry.fromJson(array.get(index) as JSONObject)?.let { list.add(it) }
                    }
                    offset += array.length()
                    if (list.size > 0) {
                        users.appendAll(list)
                    }
                    loading(false)
                    // A page without usable entries is skipped by requesting the next one
                    if (list.size == 0) {
                        // loading was cleared just above, which the guard at the top of
                        // loadNextPage needs for this call to proceed.
                        loadNextPage()
                    }
                }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockedUserEvent(event: ReloadBlockedUserEvent) {
        users().forEach {
            if (it.rdid == event.rdid) {
                // Drops every loaded entry whose rdid matches the event's.
                users.removeItem(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavStateChangedEvent(event: FavoriteChangedEvent) {
        users().forEach {
            if (it.rdid == event.rdid) {
                it.isFavorite.post(event.enabled)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserCameOnlineEvent(event: UserOnlineEvent) {
        users().forEach {
            if (it.userId == event.value) {
                it.isOnline.post(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWentOfflineEvent(event: UserOfflineEvent) {
        users().forEach {
            if (it.userId == event.value) {
                it.isOnline.post(false)
            }
        }
    }

    init {
        user.callbacks.add(this)
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        loadNextPage()
    }

    override fun getIds() = users().map { it.userId }.toTypedArray()

    override fun onCleared() {
        user.callbacks.remove(this)
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    fun reset() {
        generation++
        offset = 0
        users(mutableListOf())
        hasMore(true)
        // A request abandoned by the generation bump never clears loading itself, so without this
        // the call below would return at once.
        loading(false)
        visited(false)
        loadNextPage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVisitedEvent(event: SizeRecord) {
        // Any SizeRecord marks the list visited, and only reset sets it back to false.
        visited.post(true)
    }
}
