/*
 * Routes a click on the city search back button into the activity's back handling, the same as
 * pressing the system back key.
 */
package app.search.city;

import android.view.View;

import com.mivonia.community.activity.search_city.SearchCityActivity;

public final class SearchBackClickListener implements View.OnClickListener {
    public final SearchCityActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public SearchBackClickListener(SearchCityActivity activity) {
        this.activity = activity;
    }
}
