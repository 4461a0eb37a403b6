/*
 * ViewModel for the main screen that starts an app-update check when it is created and tracks tab
 * selection. tabLiveData starts at 0, and selectTab copies its current value into selectedTab
 * before posting the new index.
 */
package app.main;

import app.core.UserSession;
import app.base.viewmodel.BaseTracker;

import androidx.lifecycle.MutableLiveData;

public final class MainViewModel extends BaseTracker {
    public Integer selectedTab;
    public final MutableLiveData<Integer> tabLiveData = new MutableLiveData<>(Integer.valueOf(0));
    public final MutableLiveData<Void> refreshLiveData = new MutableLiveData<>();

    public MainViewModel(UserSession user) {
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new MainUpdateCheck(this).checkForAppUpdate(continuation));
    }

    // remembers the previously selected tab before switching
    public final void selectTab(int index) {
        this.selectedTab = this.tabLiveData.getValue();
        // postValue applies the index later on the main thread, so getValue and observers see it
        // only after that; two quick calls can both read the same earlier tab.
        this.tabLiveData.postValue(Integer.valueOf(index));
    }
}
