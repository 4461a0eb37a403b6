/*
 * Receives the result of a multiple-permission request as a map from permission name to grant
 * flag. It first clears the loading flag. It then asks the application singleton for the location
 * only if no entry is false and the shared launcher is set, forwarding the caller's action through
 * AddressCallbackA.
 */
package app.core;

import android.location.Address;

import app.base.viewmodel.ObservableValue;
import com.mivonia.community.MyApp;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LocationResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final Function1<? super Address, Unit> $action;
    public final ObservableValue<Boolean> $isLoading;
    public final Ref.ObjectRef<androidx.activity.result.ActivityResultLauncher> $requestPermissionLauncher;

    public LocationResultCallback(ObservableValue<Boolean> observableValue, Ref.ObjectRef<androidx.activity.result.ActivityResultLauncher> objectRef, Function1<? super Address, Unit> function1) {
        this.$isLoading = observableValue;
        this.$requestPermissionLauncher = objectRef;
        this.$action = function1;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ObservableValue<Boolean> observableValue = this.$isLoading;
        Ref.ObjectRef<androidx.activity.result.ActivityResultLauncher> objectRef = this.$requestPermissionLauncher;
        Function1<? super Address, Unit> function1 = this.$action;
        // The raw result must really be a Map<String, Boolean>, or this cast throws
        // ClassCastException.
        Map<String, Boolean> map = (Map<String, Boolean>) obj;
        Intrinsics.checkNotNullParameter(observableValue, "$isLoading");
        Intrinsics.checkNotNullParameter(objectRef, "$requestPermissionLauncher");
        Intrinsics.checkNotNullParameter(function1, "$action");
        // Cleared before the grant check, so the loading state ends even when nothing more is
        // requested.
        observableValue.setValue(Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(map, "it");
        // The location is only requested when every permission was granted
        boolean denied = false;
        // Example: {fine=true, coarse=false} sets denied and no location is requested; an empty
        // map leaves denied false, so the request goes ahead.
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            if (!entry.getValue()) {
                denied = true;
            }
        }
        if (!denied) {
            androidx.activity.result.ActivityResultLauncher permissionLauncher = objectRef.element;
            if (permissionLauncher != null) {
                MyApp.getInstance().requestLocation(permissionLauncher, observableValue, new AddressCallbackA(function1));
            }
        }
    }
}
