/*
 * Immutable event carrying one rdid string, which throws at construction if null.
 */
package app.notification.model;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadBlockedUserEvent {
    public final String rdid;

    public ReloadBlockedUserEvent(String rdid) {
        Intrinsics.checkNotNullParameter(rdid, "rdid");
        this.rdid = rdid;
    }
}
