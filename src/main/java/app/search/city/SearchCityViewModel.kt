/*
 * Holds the observable state of a city search screen backed by an Algolia Places client. In init,
 * the client is built only after the backend returns a search key, and that step also clears
 * isInitializing. Until then, search does nothing. Each search launches a coroutine in
 * viewModelScope, queries cities on the IO dispatcher and turns the hits into PlaceResult entries
 * with a compiled locality label, which it publishes to placeResults. isSearching and the idling
 * resource bracket each request, and searchJob holds the running job.
 */
package app.search.city

import android.text.Editable
import androidx.lifecycle.viewModelScope
import app.core.AppServices
import app.core.IdlingResourceHelper as RequestController
import app.base.viewmodel.BaseTracker
import app.base.viewmodel.ObservableValue
import app.location.search.LocationItem as PlaceResult
import app.util.clearList
import app.util.setList
import app.util.call as subscribe
import com.algolia.search.client.ClientPlaces
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.places.PlaceType
import com.algolia.search.model.places.PlacesQuery
import com.algolia.search.model.response.ResponseSearchPlacesMono
import com.algolia.search.model.search.Language
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class SearchCityViewModel : BaseTracker() {
    /**
     * Stays null until the key arrives; search copies it into a local, so one non-null client
     * serves the whole request.
     */
    private var algoliaClient: ClientPlaces? = null
    /**
     * Assigned when a search launches and reset to null at the end of both the success path and
     * the exception path.
     */
    @JvmField var  searchJob: Job? = null
    /**
     * Starts as an empty list, so observers never receive null.
     */
    val placeResults = ObservableValue<List<PlaceResult>>(ArrayList())
    val isInitializing = ObservableValue(true)
    val isSearching = ObservableValue(false)
    val isError = ObservableValue(false)

    init {
        // The search API key is fetched from the backend before the client can be created
        subscribe(
            AppServices.service.fetchSearchKey("YOUR_SEARCH_KEY_SECRET"),
            {
                // The key must be a String under "data"; any other type makes the cast throw and
                // no client is created.
                algoliaClient = ClientPlaces(
                    placesConfiguration(),
                    Credentials(ApplicationID("YOUR_ALGOLIA_APP_ID"),
                    APIKey(it.get("data") as String))
                )
                // Cleared only after the client is assigned, so a screen reading this flag as
                // false can search at once.
                isInitializing.setValue(false)
            }
        )
    }

    /**
     * Returns without effect while the client is null. Null or blank text only clears the results.
     * Otherwise it launches a new job and stores it in searchJob.
     */
    fun search(searchText: Editable?, language: String) {
        val client = algoliaClient
        if (client != null) {
            if (searchText != null && searchText.toString().isNotBlank()) {
                isSearching.setValue(true)

                searchJob = viewModelScope.launch {
                    // Incremented before the request and decremented on both the success and the
                    // exception paths, so tests wait for the whole search.
                    RequestController.idlingResource.increment()

                    try {
                        // Maps two-letter codes to Algolia languages; any other code, such as
                        // "nl", falls back to English.
                        val requestLanguage: Language = when (language) {
                            "it" -> Language.Italian
                            "de" -> Language.German
                            "fr" -> Language.French
                            "es" -> Language.Spanish
                            "pt" -> Language.Portuguese
                            "en" -> Language.English
                            else -> Language.English
                        }

                        // Only the network call runs on IO; the observable updates after it run
                        // back on viewModelScope's main dispatcher.
                        val response: ResponseSearchPlacesMono = withContext(Dispatchers.IO) {
                            client.searchPlaces(
                                requestLanguage,
                                PlacesQuery(searchText.toString(), PlaceType.City, aroundLatLngViaIP = true),
                                null
                            )
                        }

                        isSearching.setValue(false)
                        // Old results are cleared before parsing, so a response with no usable hit
                        // leaves the list empty.
                        clearList(placeResults)

                        if (response.nbHits > 0) {
                            val results: MutableList<PlaceResult> = ArrayList()

                            response.hits.forEach {
                                // County and administrative parts are skipped only when they equal
                                // the whole label built so far. With local name "Bern", no county
                                // or administrative and a country, count is 1, giving "Bern, "
                                // plus the country.
                                var compiledLocalities = ""
                                var count = 0

                                if (it.localNamesOrNull != null && it.localNames.size > 0) {
                                    count += 1
                                    compiledLocalities += it.localNames[0]
                                }

                                if (it.countyOrNull != null && it.county.size > 0 && compiledLocalities != it.county[0]) {
                                    count += 1
                                    compiledLocalities += ", " + it.county[0]
                                }

                                if (it.administrativeOrNull != null && it.administrative.size > 0 && compiledLocalities != it.administrative[0]) {
                                    count += 1
                                    compiledLocalities += ", " + it.administrative[0]
                                }

                                // The country is only appended when a single locality part was added
                                if (it.countryOrNull != null && count == 1) {
                                    compiledLocalities += ", " + it.country
                                }

                                // A hit is kept only with a non-blank label, a local name, a
                                // country code, a post code and a geolocation; the first entry of
                                // each list is used.
                                if (compiledLocalities.isNotBlank() && it.localNamesOrNull != null && it.localNames.size > 0 && it.countryCodeOrNull != null && it.postCodeOrNull != null && it.postCode.size > 0 && it.geolocationOrNull != null && it.geolocation.size > 0) {
                                    results.add(
                                        PlaceResult(
                                            compiledLocalities,
                                            it.localNames[0],
                                            it.geolocation[0].latitude,
                                            it.geolocation[0].longitude,
                                            it.countryCode.raw.uppercase(Locale.getDefault()),
                                            it.postCode[0]
                                        )
                                    )
                                }
                            }
                            // When no hit passes the checks, placeResults stays empty from the
                            // earlier clear.
                            if (results.size > 0) {
                                setList(placeResults, results)
                            }
                        }

                        RequestController.decrementIdle()
                        searchJob = null
                    } catch (e: Exception) {
                        e.localizedMessage
                        // Any exception, including cancellation of this job, resets the flag,
                        // clears the results and releases the idling resource.
                        isSearching.setValue(false)
                        clearList(placeResults)

                        RequestController.decrementIdle()
                        searchJob = null
                    }
                }
            } else {
                // Blank or null text clears the list without starting a request.
                clearList(placeResults)
            }
        }
    }
}
