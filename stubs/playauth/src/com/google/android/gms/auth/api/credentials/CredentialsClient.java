/*
 * Stand-in for Google Play services' phone-number hint (auth: Credentials), which cannot be reached
 * from here (see README, "Stubs and stand-ins"). Only the members the app calls. The hint picker is
 * Google's own screen: its intent is made, but nothing here answers it; a test answers it with a
 * Credential (Credential.EXTRA_KEY) as the picker's result.
 */
package com.google.android.gms.auth.api.credentials;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class CredentialsClient {
    private final Context context;

    CredentialsClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The intent of Google's picker, as the library makes it (request code 2000). */
    public PendingIntent getHintPickerIntent(HintRequest request) {
        // The request is not put in the intent here, unlike the library.
        Intent intent = new Intent("com.google.android.gms.auth.api.credentials.PICKER")
                .putExtra("claimedCallingPackage", context.getPackageName());
        return PendingIntent.getActivity(context, 2000, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
