/*
 * Turns an address picked in the city search into the screen's result. It hides the keyboard, puts
 * the city, point, countryCode and postalCode extras into an intent, sets RESULT_OK and finishes
 * the activity.
 */
package app.search.city;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;

import com.mivonia.community.activity.search_city.SearchCityActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class AddressSelectedHandler extends Lambda<Unit> implements Function1<Address, Unit> {
    public final SearchCityActivity activity;

    @Override
    public Unit invoke(Address address) {
        // An exception thrown before setResult, such as from a null address, skips the rest of the
        // block, so the activity stays open and no result is set.
        try {
            String city = address.getLocality();
            // Both coordinates are narrowed from double to float and sent as a two-element array,
            // latitude first, which keeps about seven significant digits of each.
            float latitude = (float) address.getLatitude();
            float longitude = (float) address.getLongitude();
            String countryCode = address.getCountryCode();
            String postalCode = address.getPostalCode();
            ViewUtils.hideKeyboard(activity);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("city", city);
            returnIntent.putExtra("point", new float[]{latitude, longitude});
            returnIntent.putExtra("countryCode", countryCode);
            returnIntent.putExtra("postalCode", postalCode);
            activity.setResult(Activity.RESULT_OK, returnIntent);
            activity.finish();
        } catch (Exception e) {
            // ignored: no result is returned
        }
        return Unit.INSTANCE;
    }

    public AddressSelectedHandler(SearchCityActivity activity) {
        super(1);
        this.activity = activity;
    }
}
