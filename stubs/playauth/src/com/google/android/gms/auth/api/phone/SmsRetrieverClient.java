/*
 * Stand-in for Google Play services' SMS retriever (auth-api-phone), which cannot be reached from
 * here (see README, "Stubs and stand-ins"). Only the members the app calls. Starting the retriever
 * succeeds, as it does on a phone with Play services; no SMS ever arrives here, so no
 * SMS_RETRIEVED_ACTION broadcast is sent and the user types the code.
 */
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class SmsRetrieverClient {
    SmsRetrieverClient() {
    }

    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
