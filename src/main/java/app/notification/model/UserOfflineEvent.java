/*
 * Immutable holder of one int value, set once; any int is accepted.
 */
package app.notification.model;

public final class UserOfflineEvent {
    public final int value;

    public UserOfflineEvent(int value) {
        this.value = value;
    }
}
