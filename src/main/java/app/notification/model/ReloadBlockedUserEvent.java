package app.notification.model;

import w.u.c.k;

/**
 * Immutable event naming one user by rdid, fixed once constructed.
 */
public final class ReloadBlockedUserEvent {
    public final String rdid;

    public ReloadBlockedUserEvent(String rdid) {
        k.e(rdid, "rdid");
        this.rdid = rdid;
    }
}
