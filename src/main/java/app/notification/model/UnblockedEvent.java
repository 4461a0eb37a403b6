/*
 * Immutable event carrying one rdid string; passing null throws at construction.
 */
package app.notification.model;

import kotlin.jvm.internal.Intrinsics;

public final class UnblockedEvent {
    public final String rdid;

    public UnblockedEvent(String rdid) {
        Intrinsics.checkNotNullParameter(rdid, "rdid");
        this.rdid = rdid;
    }
}
