/*
 * Holds the selected tab index, starting at 0 so the first tab's content appears before any
 * selection.
 */
package app.kisses;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class KissesViewModel
extends ViewModel {
    public final MutableLiveData<Integer> selectedTab = new MutableLiveData<Integer>(Integer.valueOf(0));
}
