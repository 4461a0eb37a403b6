/*
 * Runs the city search screen. Typing reaches SearchCityTextWatcher, which is given the activity.
 * The view model's initializing flag, searching flag and result list come back through observers
 * that toggle two spinners, fill the list adapter and refresh the hint text. The view model sits
 * in a public field because updateSearchHint reads its isSearching and placeResults values through
 * the activity. The hint is refreshed from two sources, the searching flag and the result list, so
 * whichever of them changes last decides whether the hint shows.
 */
package com.mivonia.community.activity.search_city

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.viewmodel.BaseActivity
import app.location.search.LocationSearchAdapter
import app.search.city.*
import app.util.hide
import app.util.show
import com.mivonia.community.R

/**
 * Searches a city by name. A tapped result goes back to the caller as RESULT_OK with the extras
 * city, point, countryCode and postalCode.
 */
class SearchCityActivity : BaseActivity() {

    companion object {
        /**
         * No hint while results are listed or a search runs; otherwise what to type, or that no
         * city was found for the text typed.
         */
        @JvmStatic
        fun updateSearchHint(searchEditText: EditText, searchHint: TextView, activity: SearchCityActivity) {
            val viewModel = activity.viewModel
            // Example: with no search running and an empty list, a blank field shows the typing
            // hint and "Par" shows the no-result text. Once one result is listed, the hint is
            // hidden whatever was typed.
            if (viewModel.isSearching.value || viewModel.placeResults.value.isNotEmpty()) {
                searchHint.hide()
            } else {
                searchHint.setText(if (searchEditText.text.isBlank()) R.string.search_city_hint else R.string.search_city_no_result)
                searchHint.show()
            }
        }
    }

    /**
     * Assigned in onCreate before any observer is registered. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SearchCityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_city)

        viewModel = ViewModelProvider(this, SearchCityViewModelFactory()).get(SearchCityViewModel::class.java)

        findViewById<ImageButton>(R.id.button_back).setOnClickListener(SearchBackClickListener(this))

        val searchEditText = findViewById<EditText>(R.id.input_search)
        val searchHint = findViewById<TextView>(R.id.text_search_hint)

        val adapter = LocationSearchAdapter(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        viewModel.isInitializing.observe(this, LoadingAlgoliaObserver(findViewById(R.id.loading)))
        viewModel.isSearching.observe(this, SearchProgressObserver(findViewById(R.id.loading_search)))
        // The hint is observed on isSearching as well as on placeResults. This way it is
        // re-evaluated both when a search starts or stops and when the list changes.
        viewModel.isSearching.observe(this, SearchHintObserver(searchEditText, searchHint, this))
        viewModel.placeResults.observe(this, CitiesListObserver(adapter, searchEditText, searchHint, this))

        searchEditText.addTextChangedListener(SearchCityTextWatcher(this))
    }
}
