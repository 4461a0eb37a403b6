package app.core;

import android.location.Address;

import app.base.viewmodel.ObservableValue;
import com.mivonia.community.MyApp;

import java.util.Map;

import w.Unit;
import w.u.b.Function1;
import w.u.c.Intrinsics;
import w.u.c.Ref;

/**
 * Handles a permission request result, where obj is a map from permission to granted flag.
 */
public final class LocationResultCallback implements u.a.e.b_2 {
    public final Function1<? super Address, Unit> $action;
    public final ObservableValue<Boolean> $isLoading;
    public final Ref.ObjectRef<u.a.e.d> $requestPermissionLauncher;

    public LocationResultCallback(ObservableValue<Boolean> observableValue, Ref.ObjectRef<u.a.e.d> objectRef, Function1<? super Address, Unit> function1) {
        this.$isLoading = observableValue;
        this.$requestPermissionLauncher = objectRef;
        this.$action = function1;
    }

    @Override
    public final void a(Object obj) {
        ObservableValue<Boolean> observableValue = this.$isLoading;
        Ref.ObjectRef<u.a.e.d> objectRef = this.$requestPermissionLauncher;
        Function1<? super Address, Unit> function1 = this.$action;
        Map<String, Boolean> map = (Map<String, Boolean>) obj;
        Intrinsics.e(observableValue, "$isLoading");
        Intrinsics.e(objectRef, "$requestPermissionLauncher");
        Intrinsics.e(function1, "$action");
        // Loading is cleared before the check, so it also stops when a permission was denied.
        observableValue.setValue(Boolean.FALSE);
        Intrinsics.d(map, "it");
        // The location is only requested when every permission was granted
        boolean denied = false;
        // An empty map denies nothing, so the location is still requested in that case.
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            if (!entry.getValue()) {
                denied = true;
            }
        }
        if (!denied) {
            u.a.e.d permissionLauncher = objectRef.element;
            // With no launcher in the ref, nothing is requested even when every permission was
            // granted.
            if (permissionLauncher != null) {
                MyApp.getInstance().requestLocation(permissionLauncher, observableValue, new AddressCallbackA(function1));
            }
        }
    }
}
