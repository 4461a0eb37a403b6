package app.unlocks;

import u.q.MutableLiveData;
import u.q.ViewModel;

public final class UnlocksViewModel extends ViewModel {
    /**
     * Starts at 0, so the open tab shows first. Valid values are 0 to 2, as mapped in
     * TabSelectObserver.
     */
    public final MutableLiveData<Integer> selectedTab = new MutableLiveData<>(Integer.valueOf(0));
}
