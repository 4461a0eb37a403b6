/*
 * Callback interface that reports a single boolean result through onResult.
 */
package app.api;

public interface ResultListener {
    void onResult(boolean value);
}
