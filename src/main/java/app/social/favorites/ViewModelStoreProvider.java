package app.social.favorites;

import u.q.c0;
import u.q.d0;

import w.u.b.a;
import w.u.c.k;
import w.u.c.l;

public final class ViewModelStoreProvider extends l implements a {
    public final a ownerProducer;

    @Override
    public c0 b() {
        // The producer's result is cast to d0, so an owner of another type fails here with
        // ClassCastException.
        c0 viewModelStore = ((d0) this.ownerProducer.b()).getViewModelStore();
        k.d(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(a function0) {
        super(0);
        this.ownerProducer = function0;
    }
}
