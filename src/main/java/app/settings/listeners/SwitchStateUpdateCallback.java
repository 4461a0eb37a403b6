/*
 * Success callback for a notification status request. It records the status the server accepted in
 * the shared holder and re-enables the toggled button.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import org.json.JSONObject;

import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SwitchStateUpdateCallback extends Lambda implements Function1 {

    public final Ref.ObjectRef<String> switchState;
    public final String language;
    public final CompoundButton buttonView;

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((JSONObject) it, "it");
        // The field named language holds the status string passed in by
        // NotificationToggleListener, "Active" or "Inactive". Storing it makes later toggles to
        // that same value skip the request.
        switchState.element = language;
        CompoundButton buttonView2 = buttonView;
        Intrinsics.checkNotNullExpressionValue(buttonView2, "buttonView");
        ViewUtils.enableView(buttonView2);
        return Unit.INSTANCE;
    }

    public SwitchStateUpdateCallback(Ref.ObjectRef<String> objectRef, String str, CompoundButton compoundButton) {
        super(1);
        this.switchState = objectRef;
        this.language = str;
        this.buttonView = compoundButton;
    }
}
