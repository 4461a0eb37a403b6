package app.notification.model;

import w.u.c.k;

/**
 * Immutable holder of a single token string, fixed once constructed.
 */
public final class TokenRecord {
    public final String token;

    public TokenRecord(String token) {
        k.e(token, "token");
        this.token = token;
    }
}
