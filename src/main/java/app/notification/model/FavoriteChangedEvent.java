/*
 * Immutable pair of a non-null rdid and an enabled flag. A null rdid throws at construction.
 */
package app.notification.model;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteChangedEvent {
    public final String rdid;
    public final boolean enabled;

    public FavoriteChangedEvent(String rdid, boolean enabled) {
        Intrinsics.checkNotNullParameter(rdid, "rdid");
        this.rdid = rdid;
        this.enabled = enabled;
    }
}
