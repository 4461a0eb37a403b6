/*
 * On click, asks the application singleton for the device location, passing the current permission
 * launcher, the loading flag and the caller's address action wrapped in AddressCallbackB.
 */
package app.core;

import android.location.Address;
import android.view.View;

import app.base.viewmodel.ObservableValue;
import com.mivonia.community.MyApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LocationButtonListener implements View.OnClickListener {
    public final Function1<? super Address, Unit> $action;
    public final ObservableValue<Boolean> $isLoading;
    /**
     * A Ref holder, so the launcher can be assigned after this listener is built; element is read
     * on every click, so a launcher set later is still used.
     */
    public final Ref.ObjectRef<androidx.activity.result.ActivityResultLauncher> $requestPermissionLauncher;

    public LocationButtonListener(Ref.ObjectRef<androidx.activity.result.ActivityResultLauncher> objectRef, ObservableValue<Boolean> observableValue, Function1<? super Address, Unit> function1) {
        this.$requestPermissionLauncher = objectRef;
        this.$isLoading = observableValue;
        this.$action = function1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Ref.ObjectRef<androidx.activity.result.ActivityResultLauncher> objectRef = this.$requestPermissionLauncher;
        ObservableValue<Boolean> observableValue = this.$isLoading;
        Function1<? super Address, Unit> function1 = this.$action;
        Intrinsics.checkNotNullParameter(objectRef, "$requestPermissionLauncher");
        Intrinsics.checkNotNullParameter(observableValue, "$isLoading");
        Intrinsics.checkNotNullParameter(function1, "$action");
        // element is passed on as read, null included, whereas LocationResultCallback skips the
        // request when the launcher is null.
        MyApp.getInstance().requestLocation(objectRef.element, observableValue, new AddressCallbackB(function1));
    }
}
