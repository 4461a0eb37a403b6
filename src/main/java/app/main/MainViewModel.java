package app.main;

import app.core.UserSession;
import app.base.viewmodel.BaseTracker;

import androidx.lifecycle.MutableLiveData;

public final class MainViewModel extends BaseTracker {
    /**
     * Null until the first selectTab call; selecting the same tab twice leaves it equal to that
     * index.
     */
    public Integer selectedTab;
    public final MutableLiveData<Integer> tabLiveData = new MutableLiveData<>(Integer.valueOf(0));
    public final MutableLiveData<Void> events = new MutableLiveData<>();

    public MainViewModel(UserSession user) {
        b.b.h.a.L0(u.n.a.m(this), null, 0, new MainUpdateCheck(this, null), 3, null);
    }

    // remembers the previously selected tab before switching
    public final void selectTab(int index) {
        this.selectedTab = this.tabLiveData.getValue();
        this.tabLiveData.h(Integer.valueOf(index));
    }
}
