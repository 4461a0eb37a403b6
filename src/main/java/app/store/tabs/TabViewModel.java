package app.store.tabs;

import u.q.r_2;
import u.q.z_2;

/**
 * Holds the selected tab index, starting from the constructor value.
 */
public final class TabViewModel extends z_2 {
    public final r_2<Integer> tabIndex;

    public TabViewModel(int i) {
        this.tabIndex = new r_2<>(Integer.valueOf(i));
    }
}
