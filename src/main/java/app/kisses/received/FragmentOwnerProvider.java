package app.kisses.received;

import androidx.fragment.app.Fragment;

import w.u.b.a;
import w.u.c.l;

public final class FragmentOwnerProvider
extends l
implements a {
    /**
     * Returned unchanged by b and used as the owner in ViewModelStoreProvider.
     */
    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object b() {
        return this.fragment;
    }
}
