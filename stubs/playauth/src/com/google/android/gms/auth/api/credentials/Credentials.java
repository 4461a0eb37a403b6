/*
 * Stand-in for Google Play services' phone-number hint (auth: Credentials), which cannot be reached
 * from here (see README, "Stubs and stand-ins"). Only the members the app calls. The hint picker is
 * Google's own screen: its intent is made, but nothing here answers it; a test answers it with a
 * Credential (Credential.EXTRA_KEY) as the picker's result.
 */
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;

public final class Credentials {
    private Credentials() {
    }

    public static CredentialsClient getClient(Activity activity, CredentialsOptions options) {
        // The options are ignored here; the library's client uses them.
        return new CredentialsClient(activity);
    }
}
