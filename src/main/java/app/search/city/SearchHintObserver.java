/*
 * Refreshes the city search hint whenever the observed boolean changes, ignoring the value itself.
 * The work is delegated to SearchCityActivity.updateSearchHint with the edit text, hint view and
 * activity held here.
 */
package app.search.city;

import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.search_city.SearchCityActivity;

public final class SearchHintObserver implements Observer<Boolean> {
    public final EditText searchEditText;
    public final TextView searchHint;
    public final SearchCityActivity activity;

    @Override
    public final void onChanged(Boolean t) {
        SearchCityActivity.updateSearchHint(searchEditText, searchHint, activity);
    }

    public SearchHintObserver(EditText searchEditText, TextView searchHint, SearchCityActivity activity) {
        this.searchEditText = searchEditText;
        this.searchHint = searchHint;
        this.activity = activity;
    }
}
