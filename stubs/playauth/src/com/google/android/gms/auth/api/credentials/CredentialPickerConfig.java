/*
 * Stand-in for Google Play services' phone-number hint (auth: Credentials), which cannot be reached
 * from here (see README, "Stubs and stand-ins"). Only the members the app calls. The hint picker is
 * Google's own screen: its intent is made, but nothing here answers it; a test answers it with a
 * Credential (Credential.EXTRA_KEY) as the picker's result.
 */
package com.google.android.gms.auth.api.credentials;

/** The constructor the app calls is the library's parcel constructor (version first). */
public final class CredentialPickerConfig {
    public final boolean showAddAccountButton;
    public final boolean showCancelButton;
    public final int promptInternalId;

    /**
     * Here version and forNewAccount are ignored; the library stores them.
     */
    public CredentialPickerConfig(int version, boolean showAddAccountButton, boolean showCancelButton,
                                  boolean forNewAccount, int promptInternalId) {
        this.showAddAccountButton = showAddAccountButton;
        this.showCancelButton = showCancelButton;
        this.promptInternalId = promptInternalId;
    }
}
