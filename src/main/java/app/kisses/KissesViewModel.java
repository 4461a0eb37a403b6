package app.kisses;

import u.q.r_2;
import u.q.z_2;

public final class KissesViewModel
extends z_2 {
    /**
     * Starts at 0, which TabSelectionObserver maps to the received kisses tab.
     */
    public final r_2<Integer> selectedTab = new r_2<Integer>(Integer.valueOf(0));
}
