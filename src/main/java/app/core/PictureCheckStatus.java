/*
 * Three plain status values, Yes, Pending and No, carrying no extra data.
 */
package app.core;

public enum PictureCheckStatus {
    Yes,
    Pending,
    No
}
