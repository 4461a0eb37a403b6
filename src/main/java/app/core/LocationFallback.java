/*
 * Completion listener for the current-location request started by LocationCallback. A successful
 * task with a non-null location is reverse-geocoded with the same session and callback. Any other
 * outcome shows a location-unavailable toast and, when a session was given, sets it to false,
 * without invoking the callback.
 */
package app.core;

import android.location.Location;
import android.widget.Toast;

import com.mivonia.community.MyApp;
import com.mivonia.community.R;

import app.base.viewmodel.ObservableValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LocationFallback implements com.google.android.gms.tasks.OnCompleteListener {
    public LocationFallback(MyApp app, ObservableValue session, Function1 callback) {
        this.app = app;
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task freshResult) {
        MyApp app = this.app;
        ObservableValue session = this.session;
        Function1 callback = this.callback;
        MyApp instance = MyApp.instance;
        Intrinsics.checkNotNullParameter(app, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(freshResult, "freshResult");
        // A failed task and a successful task with no location both fall through to the toast, so
        // a device that cannot get its position still gives the user feedback.
        if (freshResult.isSuccessful() && freshResult.getResult() != null) {
            Object result = freshResult.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "freshResult.result");
            MyApp.reverseGeocode(app, session, callback, (Location) result);
            return;
        }
        Toast makeText = Toast.makeText(app, app.getResources().getString(R.string.toast_location_not_available), Toast.LENGTH_SHORT);
        makeText.show();
        if (session != null) {
            session.setValue(Boolean.FALSE);
        }
    }

    public final MyApp app;
    public final ObservableValue session;
    public final Function1 callback;
}
