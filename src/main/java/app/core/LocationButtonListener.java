package app.core;

import android.location.Address;
import android.view.View;

import app.base.viewmodel.ObservableValue;
import com.mivonia.community.MyApp;
import w.Unit;
import w.u.b.Function1;
import w.u.c.Intrinsics;
import w.u.c.Ref;

/**
 * Location button handler. It requests the location right away, without asking for permissions
 * first.
 */
public final class LocationButtonListener implements View.OnClickListener {
    public final Function1<? super Address, Unit> $action;
    public final ObservableValue<Boolean> $isLoading;
    public final Ref.ObjectRef<u.a.e.d> $requestPermissionLauncher;

    public LocationButtonListener(Ref.ObjectRef<u.a.e.d> objectRef, ObservableValue<Boolean> observableValue, Function1<? super Address, Unit> function1) {
        this.$requestPermissionLauncher = objectRef;
        this.$isLoading = observableValue;
        this.$action = function1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Ref.ObjectRef<u.a.e.d> objectRef = this.$requestPermissionLauncher;
        ObservableValue<Boolean> observableValue = this.$isLoading;
        Function1<? super Address, Unit> function1 = this.$action;
        Intrinsics.e(objectRef, "$requestPermissionLauncher");
        Intrinsics.e(observableValue, "$isLoading");
        Intrinsics.e(function1, "$action");
        // The ref's element is read on every click, so a launcher stored in the ref after
        // construction is still used. The address reaches the action through AddressCallbackB.
        MyApp.getInstance().requestLocation(objectRef.element, observableValue, new AddressCallbackB(function1));
    }
}
