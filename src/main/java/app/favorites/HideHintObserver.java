/*
 * Turns each true value of the session's canSend flag back to false with postValue, so a true is
 * consumed once. A false value is ignored, and a null value would throw when unboxed.
 */
package app.favorites;

import androidx.lifecycle.Observer;

public final class HideHintObserver implements Observer {
    public final FavoritesFragment favoritesFragment;

    public HideHintObserver(FavoritesFragment favoritesFragment) {
        this.favoritesFragment = favoritesFragment;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean bool = (Boolean) o;
        if (bool.booleanValue()) {
            this.favoritesFragment.user.canSend.postValue(false);
        }
    }
}
