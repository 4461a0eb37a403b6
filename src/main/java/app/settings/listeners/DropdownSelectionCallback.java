/*
 * Runs as a one-argument callback that receives a JSON object. It re-enables the dropdown and
 * posts the chosen value into the session's distance unit. The JSON must be non-null, but its
 * contents are never read; the value posted is the one captured when the callback was made.
 */
package app.settings.listeners;

import com.mivonia.community.compound.SpinnerDropdown;

import org.json.JSONObject;

import app.util.ViewUtils;
import app.core.UserSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DropdownSelectionCallback extends Lambda<Unit> implements Function1<JSONObject, Unit> {
    public final SpinnerDropdown dropdown;
    public final UserSession user;
    public final String selectedValue;

    public DropdownSelectionCallback(SpinnerDropdown spinnerDropdown, UserSession userSession, String str) {
        // Arity 1 tells the Kotlin lambda base class that this function takes one argument.
        super(1);
        this.dropdown = spinnerDropdown;
        this.user = userSession;
        this.selectedValue = str;
    }

    @Override
    public Unit invoke(JSONObject jSONObject) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jSONObject, "it");
        SpinnerDropdown spinnerDropdown = this.dropdown;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(spinnerDropdown, "this");
        ViewUtils.enableView(spinnerDropdown);
        this.user.distanceUnit.postValue(this.selectedValue);
        return Unit.INSTANCE;
    }
}
