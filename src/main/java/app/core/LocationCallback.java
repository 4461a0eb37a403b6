/*
 * Completion listener for a location task that turns a usable location into a reverse-geocoded
 * result. A successful task with a non-null location goes straight to MyApp.reverseGeocode with
 * the session and callback. Otherwise it asks the app's fused location provider for a current
 * location and attaches a LocationFallback on the main thread, which repeats the same success
 * check. If starting that request throws, for example because the provider is not yet set, the
 * user sees a location-unavailable toast and the session, when given, is set to false.
 */
package app.core;

import android.location.Location;
import android.widget.Toast;

import com.mivonia.community.MyApp;
import com.mivonia.community.R;

import java.util.Objects;
import java.util.concurrent.Executor;

import app.base.viewmodel.ObservableValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final
class LocationCallback implements com.google.android.gms.tasks.OnCompleteListener {
    public LocationCallback(MyApp app,
                            ObservableValue session,
                            Function1 callback) {
        this.app = app;
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        MyApp app = this.app;
        ObservableValue session = this.session;
        Function1 callback = this.callback;
        MyApp instance = MyApp.instance;
        Intrinsics.checkNotNullParameter(app, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(task, "it");
        // A failed task or a null result skips geocoding and goes to the fresh request instead.
        if (task.isSuccessful() && task.getResult() != null) {
            Object result = task.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "it.result");
            MyApp.reverseGeocode(app, session, callback, (Location) result);
        } else {
            LocationFallback listener;
            try {
                com.google.android.gms.location.FusedLocationProviderClient locationClient = app.locationProvider;
                // An unset provider throws an uninitialized-property exception here, which the
                // catch below turns into the toast; the throw null after it is never reached.
                if (locationClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationProvider");
                    throw null;
                }
                com.google.android.gms.tasks.Task<Location> task2 = locationClient.getCurrentLocation(100,
                                                               new p.e.a.d.l.p_2());
                listener = new LocationFallback(app, session, callback);
                Objects.requireNonNull(task2);
                // Because of the main-thread executor, the fallback, and with it the toast or the
                // geocoding call, runs on the UI thread.
                Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
                ((p.e.a.d.l.j0) task2).c(executor, listener);
            } catch (Exception unused) {
                Toast makeText = Toast.makeText(app,
                                                app.getResources().getString(R.string.toast_location_not_available),
                                                Toast.LENGTH_SHORT);
                makeText.show();
                if (session != null) {
                    session.setValue(Boolean.FALSE);
                }
            }
        }
    }

    public final MyApp app;
    public final ObservableValue session;
    public final Function1 callback;
}
