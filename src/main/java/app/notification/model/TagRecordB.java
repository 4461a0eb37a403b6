package app.notification.model;

/**
 * Distinct fieldless type; instances are told apart only by their class.
 */
public final class TagRecordB {
    public TagRecordB(int value) {
    }
}
