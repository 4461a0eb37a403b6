/*
 * Forwarding wrapper with the same behavior as AddressCallbackA, used by LocationButtonListener:
 * it passes a non-null Address to the wrapped callback and returns Unit.
 */
package app.core;

import android.location.Address;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddressCallbackB extends Lambda<Unit> implements Function1<Address, Unit> {
    public final Function1<Address, Unit> $callback;

    public AddressCallbackB(Function1<? super Address, Unit> function1) {
        super(1);
        this.$callback = (Function1<Address, Unit>) function1;
    }

    @Override // w.u.b.Function1
    public Unit invoke(Address address) {
        Address address2 = address;
        Intrinsics.checkNotNullParameter(address2, "address");
        this.$callback.invoke(address2);
        return Unit.INSTANCE;
    }
}
