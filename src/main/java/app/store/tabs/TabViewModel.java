/*
 * View model whose tabIndex LiveData starts at the index passed in and holds the store's current
 * tab.
 */
package app.store.tabs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class TabViewModel extends ViewModel {
    public final MutableLiveData<Integer> tabIndex;

    public TabViewModel(int i) {
        this.tabIndex = new MutableLiveData<>(Integer.valueOf(i));
    }
}
