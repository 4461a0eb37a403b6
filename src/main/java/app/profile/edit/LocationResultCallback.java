/*
 * Runs with the location update's reply. It copies the address's coordinates into the session as
 * full doubles, posts the city name to the session's city LiveData, then clears the view model's
 * hasFailed flag. The reply's JSON is not read.
 */
package app.profile.edit;

import android.location.Address;

import app.core.UserSession;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/*
Stores the new location in the session and resets the view model flag.
*/
public final class LocationResultCallback extends Lambda<Unit> implements Function1<JSONObject, Unit> {
    public final UserSession session;
    public final Address address;
    public final String newCity;
    public final ProfileActivity activity;

    @Override
    public Unit invoke(JSONObject result) {
        // Update the session with the new location.
        session.latitude = address.getLatitude();
        session.longitude = address.getLongitude();
        // postValue hands the city to the main thread, so this line may run from any thread.
        session.city.postValue(newCity);
        ProfileViewModel viewModel = activity.viewModel;
        // An unset viewModel throws here, after the session has already been updated.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.hasFailed.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public LocationResultCallback(
            UserSession session,
            Address address,
            String newCity,
            ProfileActivity activity) {
        super(1);
        this.session = session;
        this.address = address;
        this.newCity = newCity;
        this.activity = activity;
    }
}
