/*
 * Fills users page by page from getMyVisitors and updates the loaded entries as bus events arrive.
 * Each loadNextPage call requests from offset, appends the entries FavoriteEntry.fromJson accepts
 * and adds the raw record count to offset. loading guards against overlapping requests, and
 * hasMore goes false on an empty page. reset increments generation, which turns replies to earlier
 * requests into no-ops, and reloads from offset zero. Registration with user.callbacks and the
 * default EventBus happens in init before the first load and is undone in onCleared.
 */
package app.users.nearby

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

class NearbyUsersViewModel(val user: UserSession) : BaseTracker(), IdProvider {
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
     * Request epoch: callbacks compare their captured copy against it, so replies from before a
     * reset change nothing.
     */
    private var generation = 0

    fun loadNextPage() {
        if (loading() || !hasMore()) return
        loading(true)
        val requestGeneration = generation
        call(
                AppServices.service.getMyVisitors(user.authKey, offset),
                onError = { _, _ -> if (requestGeneration == generation) loading(false) },
                onSuccess = {
                    if (requestGeneration != generation) return@call Unit
                    val array = it.get("data") as JSONArray
                    if (array.length() == 0) {
                        hasMore.post(false)
                    }
                    val list = mutableListOf<FavoriteEntry>()
                    for (index in 0 until array.length()) {
                        // Unparsable records are skipped, but offset below still grows by
                        // array.length(). A 20-record page yielding 15 entries still advances
                        // offset by 20, so the next request starts after all 20.
                        FavoriteEntry.fromJson(array.get(index) as JSONObject)?.let { list.add(it) }
                    }
                    offset += array.length()
                    if (list.size > 0) {
                        users.appendAll(list)
                    }
                    loading(false)
                    // A page without usable entries is skipped by requesting the next one
                    if (list.size == 0) {
                        // Asks for the following page when this one yielded no entries; it can
                        // proceed because loading was set false just before.
                        loadNextPage()
                    }
                }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockedUserEvent(event: ReloadBlockedUserEvent) {
        users().forEach {
            if (it.rdid == event.rdid) {
                users.removeItem(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavStateChangedEvent(event: FavoriteChangedEvent) {
        users().forEach {
            if (it.rdid == event.rdid) {
                // Updates the matching entry in place, leaving list order and size unchanged.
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

    /**
     * Returns the userId of each loaded entry, in list order.
     */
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
        // An abandoned in-flight request never resets loading, so the loadNextPage call below
        // needs this line in order to run.
        loading(false)
        visited(false)
        loadNextPage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVisitedEvent(event: SizeRecord) {
        visited.post(true)
    }
}
