package app.notification.model;

import w.u.c.k;

/**
 * Immutable event naming one user by rdid, fixed once constructed.
 */
public final class UnblockedEvent {
    public final String rdid;

    public UnblockedEvent(String rdid) {
        k.e(rdid, "rdid");
        this.rdid = rdid;
    }
}
