package app.social.favorites;

import androidx.fragment.app.Fragment;

import w.u.b.a;
import w.u.c.l;

/**
 * Supplies this fragment as the owner whose view model store is used.
 */
public final class FragmentOwnerProvider extends l implements a {
    public final Fragment fragment;

    @Override
    public Fragment b() {
        return this.fragment;
    }

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
