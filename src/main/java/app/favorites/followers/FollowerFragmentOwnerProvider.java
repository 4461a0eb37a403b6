/*
 * A Function0 that always returns the fragment it was given. It is used as the owner source for
 * ViewModelStoreSupplier, so view models created through it land in that fragment's store.
 */
package app.favorites.followers;

import androidx.fragment.app.Fragment;

public final class FollowerFragmentOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public FollowerFragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return this.fragment;
    }
}
