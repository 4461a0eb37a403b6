package app.notification.model;

import w.u.c.k;

/**
 * Immutable pair of an rdid and an enabled flag, both fixed at construction.
 */
public final class FavoriteChangedEvent {
    public final String rdid;
    public final boolean enabled;

    public FavoriteChangedEvent(String rdid, boolean enabled) {
        k.e(rdid, "rdid");
        this.rdid = rdid;
        this.enabled = enabled;
    }
}
