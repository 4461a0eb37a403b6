/*
 * Stand-in for Google Play services' phone-number hint (auth: Credentials), which cannot be reached
 * from here (see README, "Stubs and stand-ins"). Only the members the app calls. The hint picker is
 * Google's own screen: its intent is made, but nothing here answers it; a test answers it with a
 * Credential (Credential.EXTRA_KEY) as the picker's result.
 */
package com.google.android.gms.auth.api.credentials;

/** The constructor the app calls is the library's parcel constructor (version first). */
public final class HintRequest {
    public final CredentialPickerConfig hintPickerConfig;
    public final boolean phoneNumberIdentifierSupported;

    /**
     * Only two arguments are kept here; the library stores all of them.
     */
    public HintRequest(int version, CredentialPickerConfig hintPickerConfig, boolean emailAddressIdentifierSupported,
                       boolean phoneNumberIdentifierSupported, String[] accountTypes, boolean idTokenRequested,
                       String serverClientId, String idTokenNonce) {
        this.hintPickerConfig = hintPickerConfig;
        this.phoneNumberIdentifierSupported = phoneNumberIdentifierSupported;
    }
}
