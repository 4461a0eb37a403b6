/*
 * Holds the favorites screen's selected tab index, starting at 0 so the first tab shows on first
 * open.
 */
package app.favorites;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class FavoritesViewModel extends ViewModel {
    public final MutableLiveData<Integer> selectedTab = new MutableLiveData<>(0);
}
