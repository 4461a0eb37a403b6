/*
 * Immutable holder of one int count, set once at construction; any value is accepted.
 */
package app.notification.model;

public final class CountRecord {
    public final int count;

    public CountRecord(int count) {
        this.count = count;
    }
}
