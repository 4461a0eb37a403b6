/*
 * Turns a function that produces a ViewModelStoreOwner into a function that produces that owner's
 * store, resolving the owner on each call. ReceivedKissesFragment feeds it a FragmentOwnerProvider
 * for the UserViewModel lazy.
 */
package app.kisses.received;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider
extends Lambda
implements Function0 {
    public final Function0 ownerProducer;

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
        // The producer's result is cast, so it must return a ViewModelStoreOwner; a Fragment
        // qualifies.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
