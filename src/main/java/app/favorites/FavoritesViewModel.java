package app.favorites;

import u.q.r_2;
import u.q.z_2;

public final class FavoritesViewModel extends z_2 {
    /**
     * Starts at 0, the favorites tab. The value 1 selects followers.
     */
    public final r_2<Integer> selectedTab = new r_2<>(0);
}
