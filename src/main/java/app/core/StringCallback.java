/*
 * Success listener that expects a String result and passes it as the token to the session's
 * registerFcmToken. A non-String result fails the cast with ClassCastException.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final
class StringCallback implements com.google.android.gms.tasks.OnSuccessListener {
    public StringCallback(UserSession session) {
        this.owner = session;
    }

    public final UserSession owner;

    @Override
    public final void onSuccess(Object value) {
        UserSession session = this.owner;
        String token = (String) value;
        Intrinsics.checkNotNullParameter(session, "this$0");
        Intrinsics.checkNotNullExpressionValue(token, "it");
        session.registerFcmToken(token);
    }
}
