/*
 * Has no fields, so instances carry only their type, whatever int builds them.
 */
package app.notification.model;

public final class IntRecord {
    public IntRecord(int value) {
    }
}
