/*
 * Pushes each new list of location items into the search adapter and then refreshes the search
 * hint. It passes the edit text, the hint view and the activity to
 * SearchCityActivity.updateSearchHint.
 */
package app.search.city;

import app.location.search.LocationItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.location.search.LocationSearchAdapter;

import com.mivonia.community.activity.search_city.SearchCityActivity;

import java.util.List;

public final class CitiesListObserver implements Observer<List<LocationItem>> {
    public final LocationSearchAdapter arrayAdapter;
    public final EditText searchEditText;
    public final TextView searchHint;
    public final SearchCityActivity activity;

    @Override
    public final void onChanged(List<LocationItem> cities) {
        arrayAdapter.setItems(cities);
        // The hint is refreshed after the items are set. SearchHintObserver calls the same static
        // helper when its boolean changes, so both paths update the hint the same way.
        SearchCityActivity.updateSearchHint(searchEditText, searchHint, activity);
    }

    public CitiesListObserver(LocationSearchAdapter arrayAdapter, EditText searchEditText, TextView searchHint, SearchCityActivity activity) {
        this.arrayAdapter = arrayAdapter;
        this.searchEditText = searchEditText;
        this.searchHint = searchHint;
        this.activity = activity;
    }
}
