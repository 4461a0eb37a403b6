package app.favorites.followers;

import u.q.c0;
import u.q.d0;

import w.u.c.k;

public final class ViewModelStoreSupplier extends w.u.c.l implements w.u.b.a {
    public final w.u.b.a ownerProducer;

    public ViewModelStoreSupplier(w.u.b.a ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public c0 b() {
        // The owner must implement d0, or this cast throws. The store is looked up again on every
        // call.
        c0 viewModelStore = ((d0) this.ownerProducer.b()).getViewModelStore();
        k.d(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
