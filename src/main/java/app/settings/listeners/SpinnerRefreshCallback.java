/*
 * Success handler for a number-format change. It re-enables the spinner, then posts the chosen
 * DecimalSeparator to the session's numberFormat LiveData. Because the value is posted only here,
 * observers of the format see it only after the request succeeds.
 */
package app.settings.listeners;

import com.mivonia.community.compound.SpinnerDropdown;

import org.json.JSONObject;

import app.util.ViewUtils;
import app.core.DecimalSeparator;
import app.core.UserSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SpinnerRefreshCallback extends Lambda<Unit> implements Function1<JSONObject, Unit> {
    public final SpinnerDropdown spinner;
    public final UserSession user;
    public final DecimalSeparator target;

    @Override
    public Unit invoke(JSONObject response) {
        ViewUtils.enable(spinner);
        user.numberFormat.postValue(target);
        return Unit.INSTANCE;
    }

    public SpinnerRefreshCallback(SpinnerDropdown spinner, UserSession user, DecimalSeparator target) {
        super(1);
        this.spinner = spinner;
        this.user = user;
        this.target = target;
    }
}
