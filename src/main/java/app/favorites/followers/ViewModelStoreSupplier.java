/*
 * A Function0 that resolves a ViewModelStore on demand: it calls the wrapped producer, casts the
 * result to ViewModelStoreOwner and returns that owner's store. ViewModelLazy invokes it when the
 * value is first read, so the owner is looked up only then. A producer that returns something
 * other than a ViewModelStoreOwner makes the cast throw ClassCastException.
 */
package app.favorites.followers;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProducer;

    public ViewModelStoreSupplier(kotlin.jvm.functions.Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
