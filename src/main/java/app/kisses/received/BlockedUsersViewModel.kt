/*
 * Keeps a paged, observable list of FavoriteEntry users fetched with getReceivedKisses, and keeps
 * those entries current from EventBus events. Construction registers with the session callbacks
 * and the default EventBus, then requests the first page; onCleared undoes both registrations.
 * loadNextPage, offset and generation work together: each request records the generation when it
 * is sent, and reset bumps it, so replies from before a reset are dropped. Favorite, online and
 * blocked events change entries in place on the main thread. The kissed flag is raised by an
 * IntRecord event and lowered only by reset.
 */
package app.kisses.received

import app.api.IdProvider
import app.base.viewmodel.BaseTracker
import app.base.viewmodel.ObservableValue
import app.core.AppServices
import app.core.UserSession
import app.notification.model.FavoriteChangedEvent
import app.notification.model.IntRecord
import app.notification.model.ReloadBlockedUserEvent
import app.notification.model.UserOfflineEvent
import app.notification.model.UserOnlineEvent
import app.util.addAll
import app.util.removeItem as remove
import app.util.executeCall as runCall
import home.userlist.FavoriteEntry
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class BlockedUsersViewModel(private val session: UserSession) : BaseTracker(), IdProvider {
    /**
     * Returns the userId of each loaded entry in list order; with nothing loaded the array is
     * empty.
     */
    override fun getIds(): Array<Int> {
        val ids = mutableListOf<Int>()
        users.value.forEach {
            ids.add(it.userId)
        }
        return ids.toTypedArray()
    }

    override fun onCleared() {
        session.callbacks.remove(this)
        EventBus.getDefault().unregister(this)
    }

    private var offset = 0
    /**
     * Counts resets; each request compares the value it captured with this one so that a reply
     * arriving after a reset is ignored.
     */
    private var generation = 0

    private val kissed = ObservableValue(false)
    fun getKissed(): ObservableValue<Boolean> {
        return kissed
    }

    private val canLoad = ObservableValue(true)
    fun getCanLoad(): ObservableValue<Boolean> {
        return canLoad
    }

    private val loading = ObservableValue(false)
    fun getLoading(): ObservableValue<Boolean> {
        return loading
    }

    private val users = ObservableValue(mutableListOf<FavoriteEntry>())
    fun getUsers(): ObservableValue<MutableList<FavoriteEntry>> {
        return users
    }

    init {
        session.callbacks.add(this)
        EventBus.getDefault().register(this)
        loadNextPage()
    }

    fun loadNextPage() {
        // Only one request runs at a time, and none once canLoad is false; a call made while a
        // request is pending does nothing and is not queued.
        if (!getLoading().value && getCanLoad().value) {
            getLoading().value = true
            val requestGeneration = generation
            runCall(
                this,
                AppServices.service.getReceivedKisses(session.authKey, offset),
                page@{ response ->
                    if (requestGeneration != generation) return@page Unit
                    val array = response.get("data") as JSONArray
                    if (array.length() == 0) {
                        canLoad.postValue(false)
                    }
                    val items = mutableListOf<FavoriteEntry>()
                    for (i in 0 until array.length()) {
                        val jsonObject = array.get(i) as JSONObject
                        // Entries that fromJson turns into null are dropped but still counted
                        // toward the offset below.
                        FavoriteEntry.fromJson(jsonObject)?.let {
                            items.add(it)
                        }
                    }

                    // The offset grows by the raw entry count, not by how many parsed, so rejected
                    // entries are not fetched again: 20 objects with 3 rejected add 17 users and
                    // move offset from 0 to 20.
                    offset += array.length()
                    if (items.size > 0) {
                        getUsers().addAll(
                            items
                        )
                    }
                    getLoading().value = false
                    // A page without usable entries triggers the next one right away
                    if (items.size == 0) {
                        // This goes through the guard at the top again, so a new request is sent
                        // only while canLoad is still true.
                        loadNextPage()
                    }
                },
                { response, msg ->
                    if (requestGeneration == generation) getLoading().value = false
                }
            )
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockedUserEvent(event: ReloadBlockedUserEvent) {
        // Entries are matched by rdid here, while the online and offline handlers match by userId.
        getUsers().value.forEach {
            if (it.rdid == event.rdid) {
                getUsers().remove(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavStateChangedEvent(event: FavoriteChangedEvent) {
        getUsers().value.forEach {
            if (it.rdid == event.rdid) {
                // Only the entry's own isFavorite value changes; the users list itself is not
                // reassigned.
                it.isFavorite.postValue(event.enabled)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserCameOnlineEvent(event: UserOnlineEvent) {
        getUsers().value.forEach {
            if (it.userId == event.value) {
                it.isOnline.postValue(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWentOfflineEvent(event: UserOfflineEvent) {
        getUsers().value.forEach {
            if (it.userId == event.value) {
                it.isOnline.postValue(false)
            }
        }
    }

    fun reset() {
        // generation is bumped first so any reply still in flight is ignored, and loading is
        // cleared so the final loadNextPage passes its guard and fetches from offset 0 into the
        // fresh list.
        generation++
        offset = 0
        getUsers().value = mutableListOf()
        getCanLoad().value = true
        getLoading().value = false
        getKissed().value = false
        loadNextPage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKissedEvent(event: IntRecord) {
        // Any IntRecord on the bus raises the flag, whatever its content.
        kissed.postValue(true)
    }
}
