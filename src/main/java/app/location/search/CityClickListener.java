/*
 * Handles a tap on one location search result by hiding the keyboard and packing the chosen item's
 * city, coordinates, country code and postal code into a fresh intent. It then returns that intent
 * with result code -1 (Activity.RESULT_OK) and finishes the search activity.
 */
package app.location.search;

import android.content.Intent;
import android.view.View;
import app.util.ViewUtils;

public final class CityClickListener implements View.OnClickListener {
    public final LocationSearchAdapter adapter;
    public final LocationItem item;

    public CityClickListener(LocationSearchAdapter locationSearchAdapter, LocationItem locationItem) {
        this.adapter = locationSearchAdapter;
        this.item = locationItem;
    }

    @Override
    public final void onClick(View view) {
        LocationSearchAdapter locationSearchAdapter = this.adapter;
        LocationItem locationItem = this.item;
        ViewUtils.hideKeyboard(locationSearchAdapter.activity);
        Intent intent = new Intent();
        intent.putExtra("city", locationItem.city);
        // Latitude and longitude travel together as one two-element float array under "point",
        // latitude at index 0 and longitude at index 1.
        intent.putExtra("point", new float[]{locationItem.latitude, locationItem.longitude});
        intent.putExtra("countryCode", locationItem.countryCode);
        intent.putExtra("postalCode", locationItem.postalCode);
        locationSearchAdapter.activity.setResult(-1, intent);
        locationSearchAdapter.activity.finish();
    }
}
