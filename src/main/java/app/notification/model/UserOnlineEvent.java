/*
 * Immutable holder of one int value, set once; any int is accepted.
 */
package app.notification.model;

public final class UserOnlineEvent {
    public final int value;

    public UserOnlineEvent(int value) {
        this.value = value;
    }
}
