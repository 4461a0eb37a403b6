package app.core;

import android.location.Address;

import w.Unit;
import w.u.b.Function1;
import w.u.c.Intrinsics;
import w.u.c.Lambda;

/**
 * Forwards the resolved address to the captured callback, which is used after the permission
 * result, and returns Unit.
 */
public final class AddressCallbackA extends Lambda<Unit> implements Function1<Address, Unit> {
    public final Function1<Address, Unit> $callback;

    public AddressCallbackA(Function1<? super Address, Unit> function1) {
        super(1);
        this.$callback = (Function1<Address, Unit>) function1;
    }

    @Override // w.u.b.Function1
    public Unit invoke(Address address) {
        Address address2 = address;
        Intrinsics.e(address2, "address");
        this.$callback.invoke(address2);
        return Unit.INSTANCE;
    }
}
