package app.kisses.received;

import u.q.c0;
import u.q.d0;

import w.u.b.a;
import w.u.c.k;
import w.u.c.l;

public final class ViewModelStoreProvider
extends l
implements a {
    public final a ownerProducer;

    public ViewModelStoreProvider(a ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object b() {
        // The owner from ownerProducer must be a d0, or this cast throws ClassCastException.
        c0 viewModelStore = ((d0)this.ownerProducer.b()).getViewModelStore();
        k.d(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
