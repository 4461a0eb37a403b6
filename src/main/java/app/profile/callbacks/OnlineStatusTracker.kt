package app.profile.callbacks

import app.core.ApiResult
import app.core.AppServices
import app.core.UserSession
import app.core.base.BaseTracker
import app.core.base.ObservableValue
import app.core.events.UserOfflineEvent
import app.core.events.UserOnlineEvent
import app.core.network.IdProvider
import app.util.executeCall as request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class OnlineStatusTracker(
    val user: UserSession,
    val rdid: String
) : BaseTracker(), IdProvider {

    val loading = ObservableValue(true)
    val visible = ObservableValue(true)
    val online = ObservableValue(false)
    val lastSeen = ObservableValue(-1L)

    /**
     * -1 means no user id is known yet; getTrackedIds then reports nothing.
     */
    var userId = -1

    /**
     * Registration here must be undone in onDetach, or the tracker keeps getting events after it
     * is gone.
     */
    init {
        user.callbacks.add(this)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        user.callbacks.remove(this)
        EventBus.getDefault().unregister(this)
    }

    fun loadProfile(
        onLoadedProfile: (JSONObject) -> Unit,
        onFailedToLoad: () -> Unit
    ) {
        // Success passes the profile on, sends a visit to the profile's userID, then ends loading.
        request(
            this,
            AppServices.service.getUserProfile(user.authKey, rdid),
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
                    // Retries with the same callbacks; onFailedToLoad is not called for a timeout.
                    loadProfile(onLoadedProfile, onFailedToLoad)
                } else {
                    onFailedToLoad()
                }
            }
        )
    }

    /**
     * Delivered on the main thread so the observable values change there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserCameOnlineEvent(event: UserOnlineEvent) {
        if (userId == event.userId) online.postValue(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWentOfflineEvent(event: UserOfflineEvent) {
        if (userId == event.userId) {
            // lastSeen is in whole seconds, e.g. 1_700_000_000_500 ms gives 1_700_000_000.
            online.postValue(false); lastSeen.postValue(System.currentTimeMillis() / 1000)
        }
    }

    /**
     * At most one id is tracked, the profile's own.
     */
    override fun getTrackedIds(): Array<Int> =
        when (val id = userId) {
            -1 -> emptyArray()
            else -> arrayOf(id)
        }
}
