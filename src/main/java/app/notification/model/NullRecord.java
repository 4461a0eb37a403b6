/*
 * Has no fields or declared constructors, only the implicit no-argument one.
 */
package app.notification.model;

public final class NullRecord {
}
