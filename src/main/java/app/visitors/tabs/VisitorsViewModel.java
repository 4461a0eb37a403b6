/*
 * Holds the visitors tab index, starting at 0 so the visitors list is shown first.
 */
package app.visitors.tabs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class VisitorsViewModel extends ViewModel {
    public final MutableLiveData<Integer> selectedTab = new MutableLiveData<>(0);
}
