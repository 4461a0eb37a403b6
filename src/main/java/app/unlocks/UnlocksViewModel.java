/*
 * Holds the selected tab position, starting at 0 so the open tab shows first.
 */
package app.unlocks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class UnlocksViewModel extends ViewModel {
    public final MutableLiveData<Integer> selectedTab = new MutableLiveData<>(Integer.valueOf(0));
}
