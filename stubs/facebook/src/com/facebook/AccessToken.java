/*
 * Stand-in for the Facebook SDK sign-in, which cannot be reached from here (see README, "Stubs and
 * stand-ins"). Only the members the app calls. A sign-in reports "cancelled" unless a test gives
 * the next sign-in a token with LoginManager.getInstance().signInNextWith(token).
 */
package com.facebook;

public final class AccessToken {
    private static AccessToken current;
    public final String token;
    private final long expiresAt;

    public AccessToken(String token, long expiresAt) {
        this.token = token;
        this.expiresAt = expiresAt;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /**
     * Kept in memory only here. The SDK also saves it for later app starts.
     */
    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }
}
