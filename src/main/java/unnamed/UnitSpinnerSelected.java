/*
 * Two-argument selection handler for settings dropdowns that sends the chosen unit to the API and
 * leaves the outcome to callbacks. The first argument is the new selection index; the second is an
 * index used only by the error handler. Variant 0 sets the distance unit and variant 1 the decimal
 * separator; in both, the spinner is disabled, the call is built with the stored user's auth key,
 * and ViewUtils.enqueue runs it on the settings activity.
 */
package unnamed;

import com.mivonia.community.activity.settings.SettingsActivity;
import com.mivonia.community.compound.SpinnerDropdown;

import java.util.Objects;

import app.core.AppServices;
import app.core.DecimalSeparator;
import app.core.UserSession;
import app.api.ApiService;
import app.settings.listeners.DropdownSelectionCallback;
import app.settings.listeners.SpinnerRefreshCallback;
import app.settings.listeners.SpinnerResetErrorHandler;
import app.settings.listeners.SpinnerToggleErrorHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.ResponseBody;

import retrofit2.Call;
import app.util.ViewUtils;

public final class UnitSpinnerSelected extends Lambda implements Function2 {
    public final int variant;
    public final Object spinner;
    public final Object activity;
    public final Object user;

    public UnitSpinnerSelected(int variant, Object spinner, Object activity, Object user) {
        super(2);
        this.variant = variant;
        this.spinner = spinner;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            int intValue = ((Number) p1).intValue();
            int intValue2 = ((Number) p2).intValue();
            SpinnerDropdown spinnerDropdown = (SpinnerDropdown) this.spinner;
            // Disabling first stops the spinner taking another selection while the request is
            // outstanding; nothing in this class enables it again.
            ViewUtils.disable(spinnerDropdown);
            DecimalSeparator decimalSeparator;
            String str;
            // Only index 0 picks DOT_COMMA with code "dc"; every other index, such as 1 or 3,
            // picks COMMA_DOT with "cd".
            if (intValue == 0) {
                decimalSeparator = DecimalSeparator.DOT_COMMA;
                str = "dc";
            } else {
                decimalSeparator = DecimalSeparator.COMMA_DOT;
                str = "cd";
            }
            SettingsActivity settingsActivity = (SettingsActivity) this.activity;
            ApiService service = AppServices.service;
            if (service == null) {
                Intrinsics.throwUninitializedPropertyAccessException("service");
                throw null;
            }
            Call<ResponseBody> decimalSeparatorCall = service.setDecimalSeparator(((UserSession) this.user).authKey, str);
            // The success callback gets the DecimalSeparator enum while the request gets its
            // two-letter code, so the two assignments above must stay paired.
            SpinnerRefreshCallback spinnerRefreshCallback = new SpinnerRefreshCallback((SpinnerDropdown) this.spinner, (UserSession) this.user, decimalSeparator);
            SpinnerToggleErrorHandler spinnerToggleErrorHandler = new SpinnerToggleErrorHandler((SpinnerDropdown) this.spinner, intValue2, (SettingsActivity) this.activity);
            // requireNonNull runs after the Call is created, so a null activity throws
            // NullPointerException with the request built but never enqueued.
            Objects.requireNonNull(settingsActivity);
            ViewUtils.enqueue(settingsActivity, decimalSeparatorCall, spinnerRefreshCallback, spinnerToggleErrorHandler);
            return Unit.INSTANCE;
        }
        int intValue3 = ((Number) p1).intValue();
        int intValue4 = ((Number) p2).intValue();
        SpinnerDropdown spinnerDropdown2 = (SpinnerDropdown) this.spinner;
        ViewUtils.disable(spinnerDropdown2);
        String str2;
        // Index 0 sends "km" and any other index sends "mi"; index 2, for example, still sends
        // "mi".
        if (intValue3 == 0) {
            str2 = "km";
        } else {
            str2 = "mi";
        }
        SettingsActivity settingsActivity2 = (SettingsActivity) this.activity;
        ApiService service2 = AppServices.service;
        if (service2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
        Call<ResponseBody> distanceUnit = service2.setDistanceUnit(((UserSession) this.user).authKey, str2);
        // Unlike the separator branch, the success callback receives the same string that was
        // sent.
        DropdownSelectionCallback dropdownSelectionCallback = new DropdownSelectionCallback((SpinnerDropdown) this.spinner, (UserSession) this.user, str2);
        SpinnerResetErrorHandler spinnerResetErrorHandler = new SpinnerResetErrorHandler((SpinnerDropdown) this.spinner, intValue4, (SettingsActivity) this.activity);
        Objects.requireNonNull(settingsActivity2);
        ViewUtils.enqueue(settingsActivity2, distanceUnit, dropdownSelectionCallback, spinnerResetErrorHandler);
        return Unit.INSTANCE;
    }
}
