/*
 * Zero-argument function returning the fragment it was built with. ReceivedKissesFragment wraps it
 * in ViewModelStoreProvider, so the user view model lands in that fragment's store.
 */
package app.kisses.received;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider
extends Lambda
implements Function0 {
    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment;
    }
}
