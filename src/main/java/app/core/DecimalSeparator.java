/*
 * Names two separator orderings: dot then comma, or comma then dot.
 */
package app.core;

public enum DecimalSeparator {
    DOT_COMMA,
    COMMA_DOT
}
