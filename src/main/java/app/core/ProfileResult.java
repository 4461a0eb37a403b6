/*
 * Four share target constants; allShareTargets returns a new array in declaration order.
 */
package app.core;

public enum ProfileResult {
    None,
    Google,
    Website,
    Apple;

    public static final ProfileResult[] allShareTargets() {
        return new ProfileResult[]{None, Google, Website, Apple};
    }
}
