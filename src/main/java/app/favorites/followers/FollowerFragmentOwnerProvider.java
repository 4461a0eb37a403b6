package app.favorites.followers;

import androidx.fragment.app.Fragment;

/**
 * Supplies this fragment as the owner whose store holds UserViewModel.
 */
public final class FollowerFragmentOwnerProvider extends w.u.c.l implements w.u.b.a {
    public final Fragment fragment;

    public FollowerFragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment b() {
        return this.fragment;
    }
}
