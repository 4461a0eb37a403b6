/*
 * Holds the selected tab index for the blocked-users screen. It starts at 0, so the first tab's
 * content shows before any tap.
 */
package p.f.a.g2.blocked;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class BlockedViewModel extends ViewModel {
    public final MutableLiveData<Integer> selectedTab = new MutableLiveData<>(Integer.valueOf(0));
}
