/*
 * Takes a geocoded address and marks the profile view model busy through hasFailed. It then sends
 * the city, coordinates, country code and postal code to the service's updateLocation call. The
 * call is queued through ViewUtils.enqueue with LocationResultCallback, which stores the location
 * in the session, and with ViewModelResetCallback; each of these posts false to hasFailed. Any
 * exception raised here is swallowed and also posts false, so an error inside this method does not
 * leave the flag set.
 */
package app.profile.edit;

import android.location.Address;

import app.core.AppServices;
import app.core.UserSession;
import app.api.ApiService;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

/*
Sends the geocoded address to the server.
*/
public final class GeocodeCallback extends Lambda<Unit> implements Function1<Address, Unit> {
    public final ProfileActivity activity;
    public final UserSession session;

    @Override
    public Unit invoke(Address address) {

        try {
            // Android's Address getters may return null. The checks further down turn a null city,
            // country code or postal code into an exception that the catch handles.
            String countryCode = address.getCountryCode();
            String postalCode = address.getPostalCode();
            String newCity = address.getLocality();

            // Coordinates for the server update.
            float lat = (float) address.getLatitude();
            // Casting to float keeps about seven significant digits, so near 48 degrees the steps
            // are about 0.000004. LocationResultCallback, by contrast, stores the unrounded
            // doubles in the session.
            float lng = (float) address.getLongitude();

            // Mark the interface as busy while the request runs.
            ProfileViewModel viewModel = activity.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Set before the call is built; both callbacks reset it, and the catch below resets it
            // if an exception follows this line.
            viewModel.hasFailed.postValue(Boolean.TRUE);

            ApiService service = AppServices.service;
            if (service == null) {
                Intrinsics.throwUninitializedPropertyAccessException("service");
                throw null;
            }
            String authKey = session.authKey;
            Intrinsics.checkNotNullExpressionValue(newCity, "newCity");
            Intrinsics.checkNotNullExpressionValue(countryCode, "countryCode");
            Intrinsics.checkNotNullExpressionValue(postalCode, "postalCode");
            retrofit2.Call<okhttp3.ResponseBody> call = service.updateLocation(
                    authKey,
                    newCity,
                    lat,
                    lng,
                    countryCode,
                    postalCode
            );

            LocationResultCallback callback = new LocationResultCallback(
                    session,
                    address,
                    newCity,
                    activity
            );
            ViewModelResetCallback onFail = new ViewModelResetCallback(
                    activity
            );
            Objects.requireNonNull(activity);
            ViewUtils.enqueue(activity, call, callback, onFail);
        } catch (Exception e) {
            // Don't let it crash; clear the busy flag if it was set.
            ProfileViewModel viewModel = activity.viewModel;
            // viewModel may still be unset here, so this branch checks for null instead of
            // throwing, which would escape the catch.
            if (viewModel != null) {
                viewModel.hasFailed.postValue(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }

    public GeocodeCallback(ProfileActivity activity, UserSession session) {
        super(1);
        this.activity = activity;
        this.session = session;
    }
}
