package app.favorites;

import u.q.s;

/**
 * Whenever canSend becomes true, this writes it back to false. False values are ignored.
 */
public final class HideHintObserver implements s {
    public final FavoritesFragment favoritesFragment;

    public HideHintObserver(FavoritesFragment favoritesFragment) {
        this.favoritesFragment = favoritesFragment;
    }

    @Override
    public final void a(Object o) {
        Boolean bool = (Boolean) o;
        if (bool.booleanValue()) {
            this.favoritesFragment.user.canSend.h(false);
        }
    }
}
