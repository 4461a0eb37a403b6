/*
 * Polls the server for boost lists, counter data and the online status of users, and passes the
 * results to this session's chat header, the handlers built here and EventBus events.
 * refreshBoostStatus checks whether the session's user is among the first boosted profiles, and
 * its first response starts updateCounterList, which then reschedules itself each minute.
 * startBoostCheckLoop repeats the boost check every three minutes. getOnlineUsers waits
 * requestTimeoutMs, queries the status of every id held by the session's callbacks and then starts
 * itself again. All timed work runs in viewModelScope, so it ends when that scope is cancelled.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.viewmodel.BaseTracker
import app.core.AppServices.service
import app.notification.model.UserOfflineEvent
import app.notification.model.UserOnlineEvent
import app.util.ViewUtils
import com.mivonia.community.MyApp
import com.mivonia.community.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

class BoostStatusViewModel(@JvmField val user: UserSession) : BaseTracker() {

    /**
     * Holds the job of startBoostCheckLoop so a caller can cancel it; it is null until that method
     * runs.
     */
    var loopJob: Job? = null
    /**
     * Set by the first refreshBoostStatus response so that updateCounterList, which keeps itself
     * going, is started only once and not once more for each refresh.
     */
    private var contentLoaded = false

    // sets the boolean stored under key, false if it is missing or no boolean
    fun setBooleanValue(json: JSONObject, liveData: MutableLiveData<Boolean>, key: String) {
        // The type check is strict: a JSON string such as "true" or a number is not a Boolean, so
        // {"k":"true"} posts false.
        val value = if (json.has(key) && json[key] is Boolean) {
            json[key] as Boolean
        } else {
            false
        }
        // postValue lets this run from a network callback thread, and LiveData delivers the value
        // on the main thread.
        liveData.postValue(value)
    }

    fun refreshBoostStatus() {
        // The path is <gender>_<country>_20.json, e.g. a male user with country XY requests
        // "boostlists/boost/1_XY_20.json" outside dev mode.
        val gender = if (user.isMale) "1" else "2"
        val dev = if (MyApp.isDevMode()) "boostdev" else "boost"
        val call = service.getContent(user.appContext.getString(R.string.content_url) + "boostlists/$dev/${gender}_${user.country}_20.json")
        ViewUtils.enqueueArrayRequest(this, call, { jsonArray: JSONArray ->
            var mine = false

            // only check first 4
            for (i in 0..3) {
                // isNull is also true for an index past the end, so a list with fewer than four
                // entries needs no length check.
                if (!jsonArray.isNull(i)) {
                    // A non-object entry, or an id that is missing or not a numeric string, throws
                    // and is skipped by the empty catch.
                    try {
                        val obj = jsonArray[i] as JSONObject
                        val id = Integer.parseInt(obj["id"] as String)
                        if (user.userId == id) {
                            mine = true
                            break
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // Runs on every response and passes false when the user is not among the first four
            // entries.
            user.updateChatHeader(mine)
            if (!contentLoaded) {
                contentLoaded = true
                updateCounterList()
            }
        }, null)
    }

    fun updateCounterList() {
        // The counter request and the boost-list request below run independently; the "data"
        // object of the counter response goes to a NotificationDispatcher built with this view
        // model.
        enqueueWithHandler(service.getCounterList(user.authKey)) { NotificationDispatcher(this@BoostStatusViewModel).invoke(it.getJSONObject("data")) }

        var gender = "1"
        if (user.isMale) {
            gender = "2"
        }
        val dev = if (MyApp.isDevMode()) "boostdev" else "boost"
        val call = service.getContent(user.appContext.getString(R.string.content_url) + "boostlists/$dev/${gender}_${user.country}_20.json")
        ViewUtils.enqueueArrayRequest(this, call, BoostedProfilesHandler(this@BoostStatusViewModel), null)

        // update again in one minute
        viewModelScope.launch {
            // Each run schedules exactly one follow-up, so the chain repeats once a minute until
            // viewModelScope is cancelled.
            delay(60000)
            updateCounterList()
        }
    }

    fun getOnlineUsers() {
        // Each run launches the next one at its end without waiting for the status response, so
        // polling repeats about every requestTimeoutMs until viewModelScope is cancelled.
        viewModelScope.launch {
            // Because the wait comes first, the first query goes out requestTimeoutMs after the
            // call, not at once.
            delay(user.requestTimeoutMs)

            // collect the user ids of all callbacks
            val userIds = mutableListOf<Int>()
            // An id held by several callbacks is kept once, in first-seen order, so it is sent
            // only once.
            for (callback in user.callbacks) {
                val ids = callback.ids
                for (id in ids) {
                    if (!userIds.contains(id)) {
                        userIds.add(id)
                    }
                }
            }

            val idStrings = mutableListOf<String>()
            // Builds a comma-separated list, e.g. ids 3 and 15 give "3,15".
            var ids = ""
            for (id in userIds) {
                idStrings.add(id.toString())
                if (ids.isEmpty()) {
                    ids = id.toString()
                } else {
                    ids += ",$id"
                }
            }
            // With no callbacks or no ids, no request is made, but the loop still goes on below.
            if (ids.isNotEmpty()) {
                val call = service.getOnlineStatus(user.authKey, ids)
                enqueueWithHandler(call) { json ->
                    val data = json["data"] as String
                    // Splits on every run of non-digits, e.g. "[3,15]" gives {"", "3", "15"}; the
                    // empty piece never matches, because every idString holds digits.
                    val onlineIds = data.split(Regex("\\D+")).toSet()
                    for (idString in idStrings) {
                        // A whole-id match: id "5" does not count as online when only "15" is in data.
                        val isOnline = onlineIds.contains(idString)
                        // numeric only
                        idString.toIntOrNull()?.let {
                            if (isOnline) {
                                EventBus.getDefault().post(UserOnlineEvent(it))
                            } else {
                                EventBus.getDefault().post(UserOfflineEvent(it))
                            }
                        }
                    }
                }
            }

            // again
            getOnlineUsers()
        }
    }

    fun startBoostCheckLoop() {
        // The wait comes before each check, so the first refresh happens 180 seconds after the
        // start; the loop ends only when the job is cancelled.
        loopJob = viewModelScope.launch {
            while (true) {
                delay(180000)
                refreshBoostStatus()
            }
        }
    }

    /**
     * A static entry point for Java callers that only forwards to setBooleanValue on the given
     * view model.
     */
    companion object { @JvmStatic fun readBooleanField(viewModel: BoostStatusViewModel, json: JSONObject, liveData: MutableLiveData<Boolean>, key: String) = viewModel.setBooleanValue(json, liveData, key) }
}
