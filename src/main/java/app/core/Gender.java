/*
 * Two constants each hold a string code that toString returns; all() returns a new array of both.
 */
package app.core;

public enum Gender {
    Daddy("1"),
    Babe("2");

    public final String value;

    Gender(String value) {
        this.value = value;
    }

    public static final Gender[] all() {
        return new Gender[]{Daddy, Babe};
    }

    @Override
    public String toString() {
        return this.value;
    }
}
