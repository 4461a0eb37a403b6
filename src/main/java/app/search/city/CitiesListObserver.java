package app.search.city;

import android.location.Address;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.main.core.adapter.city.CityListAdapter;

import com.mivonia.community.activity.search_city.SearchCityActivity;

import java.util.List;

/**
 * Puts the new city results into the adapter and then refreshes the hint.
 */
public final class CitiesListObserver implements Observer<List<Address>> {
    public final CityListAdapter arrayAdapter;
    public final EditText searchEditText;
    public final TextView searchHint;
    public final SearchCityActivity activity;

    @Override
    public final void onChanged(List<Address> cities) {
        // The hint is refreshed after the adapter update so it reflects the new results.
        arrayAdapter.updateItems(cities);
        SearchCityActivity.updateSearchHint(searchEditText, searchHint, activity);
    }

    public CitiesListObserver(CityListAdapter arrayAdapter, EditText searchEditText, TextView searchHint, SearchCityActivity activity) {
        this.arrayAdapter = arrayAdapter;
        this.searchEditText = searchEditText;
        this.searchHint = searchHint;
        this.activity = activity;
    }
}
