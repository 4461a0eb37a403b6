/*
 * Immutable holder of one token string; passing null throws at construction.
 */
package app.notification.model;

import kotlin.jvm.internal.Intrinsics;

public final class TokenRecord {
    public final String token;

    public TokenRecord(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
    }
}
