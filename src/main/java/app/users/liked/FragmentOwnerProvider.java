/*
 * Zero-argument Kotlin function that returns the fragment it wraps; the fragment passes it to
 * ViewModelStoreProvider as the owner source for its lazy UserViewModel.
 */
package app.users.liked;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return fragment;
    }

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
