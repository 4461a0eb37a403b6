/*
 * Holds the loading and presence state for one profile screen. Creating it registers it with the
 * session's callbacks and with the EventBus, and onCleared undoes both, so it gets events until it
 * is cleared. loadProfile fetches the profile, passes its data to the caller, announces the visit
 * over the socket and then clears loading. Online and offline events change presence only when
 * their value matches userId.
 */
package app.profile.callbacks

import app.core.ApiResult
import app.core.AppServices
import app.core.UserSession
import app.base.viewmodel.ObservableValue
import app.notification.model.UserOfflineEvent
import app.notification.model.UserOnlineEvent
import app.api.IdProvider
import app.util.executeCall as request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class OnlineStatusTracker(
    val user: UserSession,
    val rdid: String
) : UserProfileViewModel(user, rdid), IdProvider {

    val loading = ObservableValue(true)
    val visible = canRequestUnlock
    val online = ObservableValue(false)
    /**
     * -1 means no last-seen time is known yet; offline events set it in epoch seconds.
     */
    val lastSeen = ObservableValue(-1L)

    var userId = -1

    init {
        user.callbacks.add(this)
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        user.callbacks.remove(this)
        EventBus.getDefault().unregister(this)
    }

    fun loadProfile(
        onLoadedProfile: (JSONObject) -> Any?,
        onFailedToLoad: () -> Any?
    ) {
        request(
            this,
            AppServices.service.getProfile(user.authKey, rdid),
            {
                (it.get("data") as JSONObject).also { data ->
                    onLoadedProfile(data)
                    user.blockList.socket.emit("visit", JSONObject().put("to", data.get("userID") as Int))
                }
                loading.postValue(false)
            },
            { error, message ->
                // A timed-out request is sent again
                if (error == ApiResult.TIMEOUT) {
                    // A retry reuses the same callbacks and has no attempt limit, so
                    // onFailedToLoad runs only for errors other than a timeout.
                    loadProfile(onLoadedProfile, onFailedToLoad)
                } else {
                    onFailedToLoad()
                }
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserCameOnlineEvent(event: UserOnlineEvent) {
        if (userId == event.value) online.postValue(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWentOfflineEvent(event: UserOfflineEvent) {
        if (userId == event.value) {
            // The local clock in milliseconds is cut to whole seconds, so 5,250 ms is stored as 5.
            online.postValue(false); lastSeen.postValue(System.currentTimeMillis() / 1000)
        }
    }

    /**
     * While userId is still the -1 default, no id is reported; otherwise the only id reported is
     * userId.
     */
    override fun getIds(): Array<Int> =
        when (val id = userId) {
            -1 -> emptyArray()
            else -> arrayOf(id)
        }
}
