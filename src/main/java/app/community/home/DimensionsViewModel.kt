/*
 * Keeps a paged list of profiles for a search screen and keeps its entries current from EventBus
 * events. Construction registers with the session callbacks and the EventBus and starts the first
 * load, and onCleared undoes both and cancels pending calls. loadProfiles runs only when no load
 * is in flight and more pages remain. It picks one of two service calls from the filter state,
 * advances offset, drops entries already listed and loads again when a page adds nothing.
 * resetSearch bumps generation so responses from earlier searches are dropped, then clears paging
 * state and reloads; getIds reports ids unless isPaused is set.
 */
package app.community.home

import app.core.AppServices
import app.core.UserSession
import app.api.IdProvider
import app.notification.model.FavoriteChangedEvent
import app.notification.model.ReloadBlockedUserEvent
import app.notification.model.UserOfflineEvent
import app.notification.model.UserOnlineEvent
import app.profile.boost.ProfileItem
import home.userlist.FavoriteEntry
import app.util.addAllItems
import app.util.cancelApiCalls
import app.util.executeCall
import app.util.removeItem
import app.base.viewmodel.BaseTracker
import app.base.viewmodel.ObservableValue
import com.algolia.search.model.search.Point
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call

class DimensionsViewModel(val user: UserSession): BaseTracker(), IdProvider {
    var postalCode = "50000"
    val hasMore = ObservableValue(true)
    val isLoading = ObservableValue(false)
    val profiles = ObservableValue<List<FavoriteEntry>>(ArrayList())
    /**
     * Counts pages received since the last reset; nothing in this class reads it.
     */
    var pageNumber = 0
    /**
     * Start position sent with each request, advanced by the raw page length including skipped
     * duplicates: a page of 20 with 5 already listed adds 20 here but only 15 entries.
     */
    var offset = 0
    /**
     * Each request captures this value, and resetSearch increments it, so a response or error from
     * an earlier search finds a mismatch and is ignored.
     */
    private var generation = 0
    var minAge = "18"
    var maxAge = "99"

    var minHeight = "140"
    var maxHeight = "210"
    /**
     * Maps a filter key to its chosen values. loadProfiles reads only the keys in its when block,
     * and each list must really be an ArrayList for the casts there to succeed.
     */
    var selectedFilters: MutableMap<String, MutableList<String>> = mutableMapOf()
    val hasError = ObservableValue(false)
    @JvmField
    val isSearching = ObservableValue(false)
    var searchName = ""
    // 0..5 pick a sort order, 6 sends none
    var sortOrder = 6
    var searchLocation: Point? = null // when null, the user's own position is searched around
    var isPaused = false
    var searchCountry = "ww"
    var countryCode = user.country
    var city = user.city.getValue() ?: ""

    init {
        user.callbacks.add(this)
        EventBus.getDefault().register(this)
        loadProfiles(true)
    }

    /**
     * Returns an empty array while paused. Otherwise it collects the userId of up to the last 100
     * listed profiles plus a value from every ProfileItem in the session's chat items.
     */
    override fun getIds(): Array<Int> {
        if(isPaused) return arrayOf()

        val ids = ArrayList<Int>()

        // the last 100 listed profiles
        val profilesCopy = profiles.getValue().takeLast(100)
        for(n in profilesCopy) {
            ids.add(n.userId)
        }
        for(chatItem in user.chatItems.getValue()) {
            if(chatItem is ProfileItem)
                ids.add(chatItem.age)
        }
        return ids.toTypedArray()
    }

    /**
     * Undoes the registrations made in init, so the session and the EventBus no longer hold this
     * instance.
     */
    override fun onCleared() {
        user.callbacks.remove(this)
        cancelApiCalls(this)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns true when any field differs from the value it starts with. Example: with minAge
     * "21", every other field unchanged and no filters chosen, the inner test is false, so the
     * result is true.
     */
    fun isDefaultFilter(): Boolean {
        // A filter key whose list is empty counts as unset. A sort order other than 6 counts too,
        // since only the filter search sends one.
        val nonEmptyMultiSelect = selectedFilters.values.any { it.size > 0 }
        return !(searchName.isBlank() &&
                sortOrder == 6 &&
                searchCountry == "ww" &&
                postalCode == "50000" &&
                minAge == "18" && maxAge == "99" &&
                minHeight == "140" && maxHeight == "210" &&
                searchLocation == null && !nonEmptyMultiSelect)
    }

    /**
     * Loads the next page of profiles; uses the filter search when any filter differs from the defaults.
     **/
    fun loadProfiles(isNewData:Boolean) {
        // The guard drops overlapping calls and stops paging once an empty page has set hasMore to
        // false.
        if (isLoading.getValue()||!hasMore.getValue()) return
        isLoading.setValue(true)
        val apiCall: Call<ResponseBody>
        // A true result from isDefaultFilter means some filter is set, so this branch builds the
        // full filter request.
        if (isDefaultFilter()) {
            user.loading.postValue(true)
            val params = mutableMapOf<String, String>()
            if(searchName.isNotBlank()) {
                params["search_user_name"] = searchName
            }
            params["search_user_city_google"] = city
            params["hiddencountrycode"] = countryCode
            params["searchforcountry"] = searchCountry
            // ranges are only sent when they differ from the defaults
            if(minAge != "18" || maxAge != "99") {
                params["age-max"] = maxAge
                params["age-min"] = minAge
            }
            if(minHeight != "140" || maxHeight != "210"){
                params["groesse-max"] = maxHeight
                params["groesse-min"] = minHeight
            }
            params["input-plz-suche"] = postalCode
            // An explicit searchLocation wins, and the user's own coordinates are used otherwise.
            // Both are sent as text.
            params["input-plz-suche-latitude"] = if(searchLocation != null) searchLocation?.latitude.toString() else user.latitude.toString()
            params["input-plz-suche-longitude"] = if(searchLocation != null) searchLocation?.longitude.toString() else user.longitude.toString()
            // A sortOrder of 6, or any value outside 0..5, matches no branch, so no searchorder
            // parameter is sent.
            when (sortOrder) {
                0 -> params["searchorder"] = "age_desc"
                1 -> params["searchorder"] = "age_asc"
                2 -> params["searchorder"] = "disctance_asc"
                3 -> params["searchorder"] = "disctance_desc"
                4 -> params["searchorder"] = "added_desc"
                5 -> params["searchorder"] = "added_asc"
            }
            var arrFigure: ArrayList<String>? = null
            var arrLanguages: ArrayList<String>? = null
            var arrEyeColor: ArrayList<String>? = null
            var arrHairColor: ArrayList<String>? = null
            var arrChildren: ArrayList<String>? = null
            var arrSmoking: ArrayList<String>? = null
            var arrEthnicity: ArrayList<String>? = null
            var arrRecreation: ArrayList<String>? = null
            var arrSport: ArrayList<String>? = null
            var arrProfession: ArrayList<String>? = null
            var arrIncome: ArrayList<String>? = null
            var arrObjectOwnedList: ArrayList<String>? = null
            var arrEstimatedHouseCost: ArrayList<String>? = null
            var arrContactWishList: ArrayList<String>? = null
            // Under "status" each chosen value becomes its own parameter set to "on". The other
            // known keys are passed as whole lists, and any unknown key or empty list is skipped,
            // leaving its argument null.
            for (filter in selectedFilters) {
                if(filter.value.size>0){
                    when(filter.key) {
                        "status" -> {
                            for (s in filter.value) {
                                params[s] = "on"
                            }
                        }
                        "figure" -> arrFigure = filter.value as ArrayList<String>
                        "spoken_languages" -> arrLanguages = filter.value as ArrayList<String>
                        "eye_color" -> arrEyeColor = filter.value as ArrayList<String>
                        "hair_color" -> arrHairColor = filter.value as ArrayList<String>
                        "children" -> arrChildren = filter.value as ArrayList<String>
                        "smoking" -> arrSmoking = filter.value as ArrayList<String>
                        "ethnic_group" -> arrEthnicity = filter.value as ArrayList<String>
                        "recreation" -> arrRecreation = filter.value as ArrayList<String>
                        "sport" -> arrSport = filter.value as ArrayList<String>
                        "profession" -> arrProfession = filter.value as ArrayList<String>
                        "annual_income" -> arrIncome = filter.value as ArrayList<String>
                        "private_property" -> arrObjectOwnedList = filter.value as ArrayList<String>
                        "monthly_budget" -> arrEstimatedHouseCost = filter.value as ArrayList<String>
                        "contactwish" -> arrContactWishList = filter.value as ArrayList<String>
                    }
                }
            }
            apiCall = AppServices.service.findUsersByFilter(user.authKey, offset, true,
                params, arrFigure, arrLanguages, arrEyeColor, arrHairColor, arrChildren, arrSmoking,
                arrEthnicity, arrRecreation, arrSport, arrProfession, arrIncome, arrObjectOwnedList,
                arrEstimatedHouseCost, arrContactWishList)
        } else {
            // This call sends only the offset and the user's coordinates, so none of the filter
            // fields take part.
            user.loading.postValue(false)
            apiCall = AppServices.service.loadByFilter(user.authKey, offset,
                true, user.latitude.toString(), user.longitude.toString())
        }
        val requestGeneration = generation
        executeCall(this, apiCall, {
            if (requestGeneration != generation) return@executeCall Unit
            // The response must carry a JSONArray under "data", or the cast throws.
            val filterArr = it.get("data") as JSONArray
            if (filterArr.length() == 0)
                hasMore.postValue(false)
            val newList = ArrayList<FavoriteEntry>()

            val data = filterArr.length()
            if (data > 0) {
                for (i in 0 until data) {
                    val responseItem = filterArr.get(i) as JSONObject
                    val entry = FavoriteEntry.fromJson(responseItem)
                    if (entry != null) {
                        // Duplicates are checked by rdid against the list as it stands, not
                        // against entries earlier in the same page.
                        val found = profiles.getValue().any { it.rdid == entry.rdid }
                        if (!found) newList.add(entry)
                    }
                }
            }
            offset += filterArr.length()
            pageNumber += 1
            // A first page replaces the list, and later pages append, but only when they bring
            // something new.
            if (isNewData) {
                 profiles.setValue(newList)
            } else {
                if (newList.size > 0) {
                    addAllItems(profiles, newList)
                }
            }
            // isLoading is cleared before the possible reload below, so that call's guard lets it
            // through.
            isLoading.setValue(false)
            // every entry of this page was already listed, so continue with the next page
            if (newList.size == 0) {
                // This loop ends, because an empty page has already set hasMore to false and the
                // next call returns at once.
                loadProfiles(false)
            }
        }, { error,message ->
            if (requestGeneration == generation) isLoading.setValue(false)
        })
    }

    /**
     * Removes every listed entry whose rdid matches the blocked user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockedUserEvent(event: ReloadBlockedUserEvent) {
        // remove blocked users from this list
        for(entry in profiles.getValue()) {
            if(entry.rdid == event.rdid) {
                removeItem(profiles, entry)
            }
        }
    }

    /**
     * Updates the favorite flag on each listed entry with the event's rdid, and the list itself is
     * left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavStateChangedEvent(event: FavoriteChangedEvent) {
        for(entry in profiles.getValue()) {
            if(entry.rdid == event.rdid) {
                entry.isFavorite.postValue(event.enabled)
            }
        }
    }

    /**
     * Marks each entry whose userId matches the event value as online, and the offline handler
     * below mirrors it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserCameOnlineEvent(event: UserOnlineEvent) {
        for(entry in profiles.getValue()) {
            if(entry.userId == event.value) {
                entry.isOnline.postValue(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWentOfflineEvent(event: UserOfflineEvent) {
        for(entry in profiles.getValue()) {
            if(entry.userId == event.value) {
                entry.isOnline.postValue(false)
            }
        }
    }

    /**
     * generation is bumped first so any response still in flight is discarded. hasMore and
     * isLoading are then forced so the fresh loadProfiles call passes its guard even while an
     * older request is pending.
     */
    fun resetSearch() {
        generation++
        profiles.setValue(ArrayList())
        hasMore.setValue(true)
        isLoading.setValue(false)
        offset = 0
        pageNumber = 0
        loadProfiles(true)
    }

}
