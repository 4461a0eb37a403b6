/*
 * Immutable holder of one int index, set once; negative values are not rejected.
 */
package app.notification.model;

public final class IndexHolder {
    public final int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
