/*
 * Keeps a paged, observable list of ActiveEntryItem rows built from getAcceptedInquiries
 * responses, leaving out entries marked hidden from refunds. Construction registers with the
 * default EventBus and requests the first page; onCleared unregisters. Each request captures the
 * generation, and reset bumps it, clears the list and paging state and starts again from offset 0,
 * so replies from before a reset are dropped. A ReloadBlockedUserEvent reloads the whole list
 * through reset, and a ValueRecord event raises the kissed flag.
 */
package app.unlocks.active

import app.base.viewmodel.BaseTracker
import app.base.viewmodel.ObservableValue
import app.core.AppServices
import app.core.UserSession
import app.notification.model.ReloadBlockedUserEvent
import app.notification.model.ValueRecord
import app.profile.active.ActiveEntryItem
import app.util.addAll
import app.util.executeCall as runCall
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class RefundUsersViewModel(private val session: UserSession) : BaseTracker() {
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    private var offset = 0

    /**
     * Bumped by reset so that responses to requests made before it are ignored.
     */
    private var generation = 0

    @JvmField val kissed = ObservableValue(false)
    fun getKissed(): ObservableValue<Boolean> {
        return kissed
    }

    @JvmField val canLoad = ObservableValue(true)
    fun getCanLoad(): ObservableValue<Boolean> {
        return canLoad
    }

    @JvmField val loading = ObservableValue(false)
    fun getLoading(): ObservableValue<Boolean> {
        return loading
    }

    @JvmField val users = ObservableValue(mutableListOf<ActiveEntryItem>())
    fun getUsers(): ObservableValue<MutableList<ActiveEntryItem>> {
        return users
    }

    init {
        EventBus.getDefault().register(this)
        loadNextPage()
    }

    fun loadNextPage() {
        // One request at a time: a call while loading, or after an empty page set canLoad to
        // false, does nothing.
        if (!getLoading().value && getCanLoad().value) {
            getLoading().value = true
            val requestGeneration = generation
            runCall(
                this,
                AppServices.service.getAcceptedInquiries(session.authKey, offset),
                page@{ response ->
                    if (requestGeneration != generation) return@page Unit
                    val array = response.get("data") as JSONArray
                    if (array.length() == 0) {
                        canLoad.postValue(false)
                    }
                    val items = mutableListOf<ActiveEntryItem>()
                    for (i in 0 until array.length()) {
                        val jsonObject = array.get(i) as JSONObject
                        // Entries marked as hidden from refunds are skipped
                        if (!jsonObject.has("refundhide") || jsonObject.get("refundhide") != "Yes") {
                            // Because of the check above, the refundhide argument below is false
                            // for every entry added here. The other flags are true only for the
                            // exact string Yes, or for inactive only the boolean true; pseudonym,
                            // age and rdid are cast directly, and a missing key makes
                            // JSONObject.get throw JSONException.
                            items.add(
                                ActiveEntryItem(
                                    if (jsonObject.has("inactive") && jsonObject.get("inactive") == true) {
                                        if (jsonObject.has("picture")) {
                                            val imgStr = jsonObject["picture"] as String
                                            if (imgStr.isBlank())
                                                null
                                            else
                                                com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.media_url) + "content/uploads/userphoto/thumb/$imgStr"
                                        } else
                                            null
                                    } else {
                                        // A non-blank name such as a.jpg becomes the media_url
                                        // resource string followed by
                                        // content/uploads/userphoto/thumb/a.jpg.
                                        if (jsonObject.has("picture") && jsonObject["picture"] is String) {
                                            val imgStr = jsonObject["picture"] as String
                                            if (imgStr.isBlank())
                                                null
                                            else
                                                com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.media_url) + "content/uploads/userphoto/thumb/$imgStr"
                                        } else {
                                            null
                                        }
                                    },
                                    jsonObject["pseudonym"] as String,
                                    jsonObject["age"] as Int,
                                    jsonObject["rdid"] as String,
                                    jsonObject.has("inactive") && jsonObject.get("inactive") == true,
                                    jsonObject.has("refundhide") && jsonObject.get("refundhide") == "Yes",
                                    jsonObject.has("refunded") && jsonObject.get("refunded") == "Yes",
                                    jsonObject.has("refund") && jsonObject.get("refund") == "Yes"
                                )
                            )
                        }
                    }

                    // Hidden and kept entries both count, so a page of 20 with 5 hidden adds 15
                    // rows and moves offset from 0 to 20, and the hidden ones are not requested
                    // again.
                    offset += array.length()
                    if (items.size > 0) {
                        getUsers().addAll(
                            items
                        )
                    }
                    getLoading().value = false
                    // A page without usable entries triggers the next one right away
                    if (items.size == 0) {
                        // A page made only of hidden entries leads straight to the next page,
                        // still subject to the guard at the top.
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
        // The whole list is fetched again from offset 0 rather than removing a single entry.
        reset()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserUnlockedMeEvent(event: ValueRecord) {
        // Any ValueRecord raises the flag regardless of its value; only reset lowers it.
        kissed.postValue(true)
    }

    fun reset() {
        // Bumping generation before clearing state makes any reply still in flight return early,
        // and clearing loading lets the final loadNextPage pass its guard.
        generation++
        offset = 0
        getUsers().value = mutableListOf()
        getCanLoad().value = true
        getLoading().value = false
        getKissed().value = false
        loadNextPage()
    }
}
